/*
 * Declares course audio controls; unlike ImplLocalAudioPlayService, the single-loop call takes a
 * flag, and there are extra calls to play and to play by click position from a map.
 */
package com.talrivel.peisheng.service;

import java.util.HashMap;

public interface ImplCourseAudioPlayService{

    void callPlayUrl(String url);

    void callPauseCourse();

    void callrePlayCourse();

    void callSeekToPosition(int position);

    void callSingleLoopCourse(boolean isLoop);

    void callListLoopCourse();

    void callLastCourse();

    void callNextCourse();

    void callSeekToPositionPlay();

    void callPlayCourse();

    void callClickPositionPlay(HashMap<String, Integer> map, int position);
}
