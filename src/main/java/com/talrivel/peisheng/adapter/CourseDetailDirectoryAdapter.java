/*
 * Binds a two-level course directory into a RecyclerView: chapter rows and the program rows
 * beneath them, each with its own layout. For each row, convert casts the item by view type and
 * colours the name by its play flag. It then shows or hides the free-audition badge and picks type
 * and test icons, plus a play or an edit (test) button, from the material type key and the
 * question ids. Chapter rows also carry a fold arrow that expands or collapses their children
 * through the base adapter. Row taps and test-button taps all go to one OnDirClickListener, which
 * must be set before any row is clicked.
 */
package com.talrivel.peisheng.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.entity.CourseDetailEntity;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ToastUtil;

import java.util.List;

/**
 * Holders are recycled, so any view that a branch of convert does not set keeps the visibility and
 * background left by the row last bound to that holder.
 */
public class CourseDetailDirectoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Each item's getItemType must return one of these keys, because convert casts chapter-type
     * items to CatalogListBean and program-type items to SubCatalogListBean, and any other pairing
     * throws ClassCastException.
     */
    public static final int TYPE_CHAPTER = 0;//chapter
    public static final int TYPE_PROGRAM = 1;//program


    /**
     * This is the one receiver for every row tap and test-button tap. It stays null until
     * setOnDirClickListener runs, and the click handlers call it without a null check.
     */
    private OnDirClickListener listener;

    /**
     * Registers one row layout per item type, so the base adapter inflates the chapter or the
     * program layout from each item's type.
     */
    public CourseDetailDirectoryAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_CHAPTER, R.layout.item_course_detail_directory_chapter);
        addItemType(TYPE_PROGRAM, R.layout.item_course_detail_directory_program);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        // Switches on the holder's view type, which the base adapter takes from the item's type,
        // so the cast in each case matches the layout inflated for it.
        switch (holder.getItemViewType()) {
            case TYPE_CHAPTER:
                final CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean chapter = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean) item;
                holder.setText(R.id.course_detail_directory_chapterName, chapter.getCatalogName());
                // The name takes col_3e83e5 while the chapter's play flag is set and col_2b333b
                // otherwise. Both branches set a colour, so a recycled row never keeps the
                // previous row's colour.
                if (chapter.isPlay()) {
                    holder.setTextColor(R.id.course_detail_directory_chapterName, mContext.getResources().getColor(R.color.col_3e83e5));
                } else {
                    holder.setTextColor(R.id.course_detail_directory_chapterName, mContext.getResources().getColor(R.color.col_2b333b));
                }
                // setGone's second argument is the visibility, so audition 1 hides the
                // free-audition badge and 2 shows it. Any other value leaves the badge as it was,
                // and the material branches below may still hide it.
                int audition = chapter.getAudition();
                if (audition == 1) {
                    holder.setGone(R.id.course_detail_directory_free_audition_img, false);
                } else if (audition == 2) {
                    holder.setGone(R.id.course_detail_directory_free_audition_img, true);
                }

                String materialType = chapter.getMaterialTypeKey();
                String questionIds = chapter.getQuestionIds();

                // Three cases follow. With no material and no questions, every flag and button is
                // hidden, and so is the audition badge. With questions alone, only the edit button
                // shows, with the test icon in flag_1. Any material key goes on to the per-type
                // branches.
                if (TextUtils.isEmpty(materialType) && TextUtils.isEmpty(questionIds)) {
                    holder.setGone(R.id.course_detail_directory_flag_1, false)
                            .setGone(R.id.course_detail_directory_flag_2, false)
                            .setGone(R.id.course_detail_directory_chapter_play, false)
                            .setGone(R.id.course_detail_directory_free_audition_img, false)
                            .setGone(R.id.course_detail_directory_chapter_edit, false);
                } else if (TextUtils.isEmpty(materialType) && !TextUtils.isEmpty(questionIds)) {
                    //只有测试没有课程材料
                    holder.setGone(R.id.course_detail_directory_free_audition_img, false)
                            .setGone(R.id.course_detail_directory_chapter_play, false)
                            .setGone(R.id.course_detail_directory_chapter_edit, true)
                            .setGone(R.id.course_detail_directory_flag_1, true)
                            .setGone(R.id.course_detail_directory_flag_2, false)
                            .setBackgroundRes(R.id.course_detail_directory_flag_1, R.drawable.dir_test);
                } else if (!TextUtils.isEmpty(materialType)) {

                    // Play and edit start hidden for every material type, and each type branch
                    // then shows what it needs. A key that matches none of the four constants ends
                    // with both hidden and the flags untouched.
                    holder.setGone(R.id.course_detail_directory_chapter_play, false)
                            .setGone(R.id.course_detail_directory_chapter_edit, false);

                    // Video and audio show the play button. When question ids exist, the edit
                    // button replaces play and the test icon goes into flag_2. Example: a video
                    // chapter with question ids ends with flag_1 video, flag_2 test, edit shown
                    // and play hidden.
                    if (materialType.equals(Constant.VIDEO)) {
                        holder.setGone(R.id.course_detail_directory_flag_1, true)
                                .setGone(R.id.course_detail_directory_flag_2, false)
                                .setGone(R.id.course_detail_directory_chapter_play, true)
                                .setBackgroundRes(R.id.course_detail_directory_flag_1, R.drawable.small_video);
                        if (!TextUtils.isEmpty(questionIds)) {
                            //有测试
                            holder.setGone(R.id.course_detail_directory_chapter_edit, true)
                                    .setGone(R.id.course_detail_directory_chapter_play, false)
                                    .setGone(R.id.course_detail_directory_flag_2, true)
                                    .setBackgroundRes(R.id.course_detail_directory_flag_2, R.drawable.dir_test);
                        }

                    } else if (materialType.equals(Constant.AUDIO)) {
                        holder.setGone(R.id.course_detail_directory_flag_1, true)
                                .setGone(R.id.course_detail_directory_flag_2, false)
                                .setGone(R.id.course_detail_directory_chapter_play, true)
                                .setBackgroundRes(R.id.course_detail_directory_flag_1, R.drawable.small_audio);
                        if (!TextUtils.isEmpty(questionIds)) {
                            //有测试
                            holder.setGone(R.id.course_detail_directory_chapter_play, false)
                                    .setGone(R.id.course_detail_directory_chapter_edit, true)
                                    .setGone(R.id.course_detail_directory_flag_2, true)
                                    .setBackgroundRes(R.id.course_detail_directory_flag_2, R.drawable.dir_test);
                        }
                    } else if (materialType.equals(Constant.ARTICLE)) {
                        // Article rows never show play. flag_1 reuses small_audio, and the
                        // audition badge gets the free_read background, while its visibility still
                        // comes from the audition value.
                        holder.setGone(R.id.course_detail_directory_flag_1, true)
                                .setGone(R.id.course_detail_directory_flag_2, false)
                                .setBackgroundRes(R.id.course_detail_directory_flag_1, R.drawable.small_audio)
                                .setBackgroundRes(R.id.course_detail_directory_free_audition_img, R.drawable.free_read);
                        if (!TextUtils.isEmpty(questionIds)) {
                            //有测试
                            holder.setGone(R.id.course_detail_directory_chapter_play, false)
                                    .setGone(R.id.course_detail_directory_chapter_edit, true)
                                    .setGone(R.id.course_detail_directory_flag_2, true)
                                    .setBackgroundRes(R.id.course_detail_directory_flag_2, R.drawable.dir_test);
                        }
                    } else if (materialType.equals(Constant.LIVE)) {
                        // Live rows show the live icon in flag_1 with play left hidden, and add
                        // the test icon and edit button only when question ids exist.
                        holder.setGone(R.id.course_detail_directory_flag_1, true)
                                .setGone(R.id.course_detail_directory_flag_2, false)
                                .setBackgroundRes(R.id.course_detail_directory_flag_1, R.drawable.course_dir_live_type);
                        if (!TextUtils.isEmpty(questionIds)) {
                            //有测试
                            holder.setGone(R.id.course_detail_directory_chapter_play, false)
                                    .setGone(R.id.course_detail_directory_chapter_edit, true)
                                    .setGone(R.id.course_detail_directory_flag_2, true)
                                    .setBackgroundRes(R.id.course_detail_directory_flag_2, R.drawable.dir_test);
                        }
                    }
                }

                // The arrow follows the chapter's current expanded state, and both drawables are
                // set explicitly so that a recycled row doesn't keep the old arrow.
                if (chapter.isExpanded()) {
                    holder.setBackgroundRes(R.id.course_detail_directory_folded, R.drawable.folded);
                } else {
                    holder.setBackgroundRes(R.id.course_detail_directory_folded, R.drawable.unfolded);
                }


                // All three listeners are replaced on every bind, dropping the ones from the row
                // this holder showed before, and each closes over this bind's chapter.
                holder.getView(R.id.course_detail_directory_folded).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, because
                        // expanding or collapsing rows above this one shifts it after the bind.
                        int pos = holder.getAdapterPosition();
                        if (chapter.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });

                // A chapter tap reports true first, then the chapter's catalog index, -1 in the
                // third slot, and isTest false.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDirClick(true,
                                chapter.getCatalogIndex(),
                                -1,
                                chapter.getId(),
                                chapter.getCatalogName(),
                                chapter.getMaterialTypeKey(),
                                chapter.getQuestionIds(),
                                false);
                        // Logging only; the parent position is not used otherwise.
                        Log.i("zqi",getParentPosition(chapter)+"章节位置");
                    }
                });

                holder.getView(R.id.course_detail_directory_chapter_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no play record, the tap does nothing at all. With a record, the
                        // test opens (isTest true) only when finish is 2; any other finish value
                        // shows a short toast instead.
                        if (chapter.getCoursePlayRecord() != null) {
                            if (chapter.getCoursePlayRecord().getFinish() == 2) {
                                Log.i("lalali", chapter.getCoursePlayRecord() + "f" + chapter.getCoursePlayRecord().getFinish());
                                listener.onDirClick(true,
                                        chapter.getCatalogIndex(),
                                        -1,
                                        chapter.getId(),
                                        chapter.getCatalogName(),
                                        chapter.getMaterialTypeKey(),
                                        chapter.getQuestionIds(),
                                        true);
                                Log.i("zqi",getParentPosition(chapter)+"章节位置");
                            } else {
                                ToastUtil.show("未观看完毕，不能测试", Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });


                break;
            case TYPE_PROGRAM:
                Log.i("yeyeye", "目录子条目设置");
                final CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean.SubCatalogListBean program = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean.SubCatalogListBean) item;
                holder.setText(R.id.course_detail_directory_programName, program.getCatalogName());
                if (program.isPlay()) {
                    holder.setTextColor(R.id.course_detail_directory_programName, mContext.getResources().getColor(R.color.col_3e83e5));
                } else {
                    holder.setTextColor(R.id.course_detail_directory_programName, mContext.getResources().getColor(R.color.col_2b333b));
                }

                // Same rule as for chapters: 1 hides the program's badge, 2 shows it, and other
                // values leave it unchanged.
                int programAudition = program.getAudition();
                if (programAudition == 1) {
                    holder.setGone(R.id.course_detail_directory_program_free_audition_img, false);
                } else if (programAudition == 2) {
                    holder.setGone(R.id.course_detail_directory_program_free_audition_img, true);
                }

                String programMaterialType = program.getMaterialTypeKey();
                String programQuestionIds = program.getQuestionIds();

                // These are the same three cases as for chapters, except that the questions-only
                // case leaves the program's audition badge untouched.
                if (TextUtils.isEmpty(programMaterialType) && TextUtils.isEmpty(programQuestionIds)) {
                    holder.setGone(R.id.course_detail_directory_program_flag_1, false)
                            .setGone(R.id.course_detail_directory_program_flag_2, false)
                            .setGone(R.id.course_detail_directory_program_free_audition_img, false)
                            .setGone(R.id.course_detail_directory_program_play, false)
                            .setGone(R.id.course_detail_directory_program_edit, false);

                } else if (TextUtils.isEmpty(programMaterialType) && !TextUtils.isEmpty(programQuestionIds)) {

                    //只有测试没有课程材料
                    holder
                            .setGone(R.id.course_detail_directory_program_play, false)
                            .setGone(R.id.course_detail_directory_program_edit, true)
                            .setGone(R.id.course_detail_directory_program_flag_1, true)
                            .setGone(R.id.course_detail_directory_program_flag_2, false)
                            .setBackgroundRes(R.id.course_detail_directory_program_flag_1, R.drawable.dir_test)
                    ;

                } else if (!TextUtils.isEmpty(programMaterialType)) {

                    // Unlike chapters, program rows start with play shown and edit hidden. Video,
                    // audio and live keep play unless question ids swap it for the edit button,
                    // while article hides play itself.
                    holder.setGone(R.id.course_detail_directory_program_play, true)
                            .setGone(R.id.course_detail_directory_program_edit, false);

                    if (programMaterialType.equals(Constant.VIDEO)) {
                        holder.setGone(R.id.course_detail_directory_program_flag_1, true)
                                .setGone(R.id.course_detail_directory_program_flag_2, false)
                                .setBackgroundRes(R.id.course_detail_directory_program_flag_1, R.drawable.small_video);
                        if (!TextUtils.isEmpty(programQuestionIds)) {
                            //有测试
                            holder.setGone(R.id.course_detail_directory_program_play, false)
                                    .setGone(R.id.course_detail_directory_program_edit, true)
                                    .setGone(R.id.course_detail_directory_program_flag_2, true)
                                    .setBackgroundRes(R.id.course_detail_directory_program_flag_2, R.drawable.dir_test);
                        }

                    } else if (programMaterialType.equals(Constant.AUDIO)) {
                        holder.setGone(R.id.course_detail_directory_program_flag_1, true)
                                .setGone(R.id.course_detail_directory_program_flag_2, false)
                                .setBackgroundRes(R.id.course_detail_directory_program_flag_1, R.drawable.small_audio);

                        if (!TextUtils.isEmpty(programQuestionIds)) {
                            //有测试
                            holder.setGone(R.id.course_detail_directory_program_play, false)
                                    .setGone(R.id.course_detail_directory_program_edit, true)
                                    .setGone(R.id.course_detail_directory_program_flag_2, true)
                                    .setBackgroundRes(R.id.course_detail_directory_program_flag_2, R.drawable.dir_test);
                        }

                    } else if (programMaterialType.equals(Constant.ARTICLE)) {
                        // Article hides play directly, reuses small_audio for flag_1 and gives the
                        // badge the free_read background.
                        holder.setGone(R.id.course_detail_directory_program_flag_1, true)
                                .setGone(R.id.course_detail_directory_program_play, false)
                                .setGone(R.id.course_detail_directory_program_flag_2, false)
                                .setBackgroundRes(R.id.course_detail_directory_program_flag_1, R.drawable.small_audio)
                                .setBackgroundRes(R.id.course_detail_directory_program_free_audition_img, R.drawable.free_read);

                        if (!TextUtils.isEmpty(programQuestionIds)) {
                            //有测试
                            holder.setGone(R.id.course_detail_directory_program_play, false)
                                    .setGone(R.id.course_detail_directory_program_edit, true)
                                    .setGone(R.id.course_detail_directory_program_flag_2, true)
                                    .setBackgroundRes(R.id.course_detail_directory_program_flag_2, R.drawable.dir_test);
                        }
                    } else if (programMaterialType.equals(Constant.LIVE)) {
                        holder.setGone(R.id.course_detail_directory_program_flag_1, true)
                                .setGone(R.id.course_detail_directory_program_flag_2, false)
                                .setBackgroundRes(R.id.course_detail_directory_program_flag_1, R.drawable.course_dir_live_type);

                        if (!TextUtils.isEmpty(programQuestionIds)) {
                            //有测试
                            holder.setGone(R.id.course_detail_directory_program_play, false)
                                    .setGone(R.id.course_detail_directory_program_edit, true)
                                    .setGone(R.id.course_detail_directory_program_flag_2, true)
                                    .setBackgroundRes(R.id.course_detail_directory_program_flag_2, R.drawable.dir_test);
                        }

                    }
                }


                // A program tap reports false first. The second argument carries the parent
                // chapter's index and the third carries the program's own index.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("zqi", "节点点击" + holder.getAdapterPosition());
                        listener.onDirClick(false,
                                program.getParentCatalogIndex(),
                                program.getCatalogIndex(),
                                program.getId(),
                                program.getCatalogName(),
                                program.getMaterialTypeKey(),
                                program.getQuestionIds(),
                                false);
                        Log.i("zqi",getParentPosition(program)+"节节位置");
                    }
                });

                holder.getView(R.id.course_detail_directory_program_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same test gate as for chapters: nothing happens without a play record,
                        // the test opens only when finish is 2, and any other value shows the
                        // toast.
                        if (program.getCoursePlayRecord() != null) {
                            if (program.getCoursePlayRecord().getFinish() == 2) {
                                Log.i("lalali", program.getCoursePlayRecord() + "f" + program.getCoursePlayRecord().getFinish());

                                listener.onDirClick(false,
                                        program.getParentCatalogIndex(),
                                        program.getCatalogIndex(),
                                        program.getId(),
                                        program.getCatalogName(),
                                        program.getMaterialTypeKey(),
                                        program.getQuestionIds(),
                                        true);
                                Log.i("zqi",getParentPosition(program)+"节节位置");
                            } else {
                                ToastUtil.show("未观看完毕，不能测试", Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });

                break;
        }
    }

    /**
     * Arguments, in the order the calls above pass them: true for chapter rows and false for
     * program rows, then the chapter index, the program index (or -1 for a chapter), the catalog
     * id, the name, the material type key, the question ids, and finally true only when the edit
     * button passed its finish check.
     */
    public interface OnDirClickListener {
        void onDirClick(boolean isPlay, int index, int parentIndex, int catalogId, String catalogName, String materialType, String quesIds, boolean isTest);
    }

    /**
     * Replaces any earlier listener. It must be called before the first row or edit-button tap,
     * since the handlers dereference it directly.
     */
    public void setOnDirClickListener(OnDirClickListener listener) {
        this.listener = listener;

    }

}
