/*
 * Declares the control calls that LocalAudioPlayService's binder implements, so bound clients
 * drive playback through this type.
 */
package com.talrivel.peisheng.service;

public interface ImplLocalAudioPlayService {

    void callPlayCourse(String url);

    void callPauseCourse();

    void callrePlayCourse();

    void callSeekToPosition(int position);

    void callSingleLoopCourse();

    void callListLoopCourse();

    void callLastCourse();

    void callNextCourse();

    void callSeekToPositionPlay();
}
