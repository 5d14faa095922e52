/*
 * Lets the user write a question to a teacher, attach up to four photos and mark it anonymous,
 * then posts it through PutQuestionPresenter. On start it reads the teacher id from the intent and
 * asks the presenter for that teacher's question category, whose id is sent with the question.
 * Submitting with photos and non-empty text first compresses every grid photo with Luban. Once all
 * are compressed it uploads them, then joins the returned URLs into the question request;
 * otherwise the question goes out at once without images. The fields maxPhotoCount, files and
 * isClickPhoto link the picker, grid, compression and upload callbacks, and the status in the
 * server reply chooses between the payment page and simply closing.
 */
package com.talrivel.peisheng.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.PutQuestionContract;
import com.talrivel.peisheng.entity.ImgEntity;
import com.talrivel.peisheng.entity.PutQuestionEntity;
import com.talrivel.peisheng.entity.QuestionClassificationEntity;
import com.talrivel.peisheng.presenter.PutQuestionPresenter;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.StringUtils;
import com.talrivel.peisheng.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Serves as the presenter's view, the EasyPermissions callback receiver and the photo grid's
 * delegate, so results from all three arrive in this one class.
 */
public class PutQuestionActivity extends BaseActivity<PutQuestionPresenter, QuestionClassificationEntity> implements PutQuestionContract.View, EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    @BindView(R.id.put_question_back)
    ImageView putQuestionBack;
    @BindView(R.id.describe_count)
    TextView describeCount;
    @BindView(R.id.put_question_btn)
    TextView putQuestionBtn;
    @BindView(R.id.put_question_classification)
    TextView putQuestionClassification;
    @BindView(R.id.put_question_describe)
    EditText putQuestionDescribe;
    @BindView(R.id.put_question_describe_addtional)
    EditText putQuestionDescribeAddtional;
    @BindView(R.id.put_question_is_privte)
    RelativeLayout putQuestionIsPrivte;
    @BindView(R.id.put_question_open_photo)
    ImageView putQuestionOpenPhoto;
    @BindView(R.id.put_question_imgSet)
    BGASortableNinePhotoLayout putQuestionImgSet;
    @BindView(R.id.put_question_is_privte_ckb)
    CheckBox putQuestionIsPrivteCkb;
    private PutQuestionPresenter putQuestionPresenter;
    /**
     * Photos the picker may still return: starts at 4 in initView, drops by the number picked,
     * rises by one on each delete, and is recomputed from the preview result.
     */
    private int maxPhotoCount;
    private int teacherId;
    /**
     * Description length as returned by StringUtils.signTextLength, kept as a double and rounded
     * only when shown.
     */
    private double length;
    private String questionText;
    /**
     * Compressed files for the current submit; its size is compared with the grid size to tell
     * when every photo is done.
     */
    private ArrayList<File> files;
    private String imgPath;
    private int typeId;//分类id
    private boolean isClickPhoto;//点击提问按钮如果是有图片,为True,提问方法在图片上传之后如果为有图片需要拼接imags字段

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_put_question);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_put_question;
    }

    @Override
    public PutQuestionPresenter getPresenter() {
        // Stored in a field because initView, initData, the click handler and the callbacks all
        // call the presenter directly.
        putQuestionPresenter = new PutQuestionPresenter(this);
        return putQuestionPresenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        putQuestionPresenter.attachView(this, this);
        maxPhotoCount = 4;
        putQuestionDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Shows the count from before this edit; onTextChanged then recomputes it and
                // afterTextChanged shows the new value, so the label is current after each change.
                describeCount.setText(Math.round(length) + "字");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //获取edittext的输入内容
                //计算内容的字数
                questionText = putQuestionDescribe.getText().toString();
                length = StringUtils.signTextLength(questionText);
            }

            @Override
            public void afterTextChanged(Editable s) {
                describeCount.setText(Math.round(length) + "字");
            }
        });
        // The grid holds at most four photos, matching the starting maxPhotoCount, and the preview
        // result subtracts from this same maximum.
        putQuestionImgSet.setMaxItemCount(4);
        putQuestionImgSet.setEditable(true);
        putQuestionImgSet.setPlusEnable(true);
        // 设置是否可拖拽排序
        putQuestionImgSet.setSortable(true);
        // 设置拖拽排序控件的代理
        putQuestionImgSet.setDelegate(this);

    }

    @Override
    protected void initData() {
        // Falls back to Constant.TEACHERID_DEFAULT when the caller passes no teacher id.
        teacherId = getIntent().getIntExtra(Constant.TEACHERID_KEY, Constant.TEACHERID_DEFAULT);
        //请求api,试试这个teacherid有没有分类的
        putQuestionPresenter.getQuestionClassification(String.valueOf(teacherId));
    }

    @Override
    public void showDataSuccess(QuestionClassificationEntity questionClassificationEntity) {
        // typeId keeps Java's default of 0 until this arrives and is sent as the category with
        // every question.
        typeId = questionClassificationEntity.getEntity().getId();
        putQuestionClassification.setText(questionClassificationEntity.getEntity().getTypeName());
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    //检查权限后打开图片选择
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // When a permission is missing EasyPermissions asks for it, and after a grant the
        // annotation makes the library call this method again, so the picker opens without another
        // tap.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The picker limit is maxPhotoCount, the free slots, not the grid maximum: with 3
            // photos already in the grid the user may pick only 1 more.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, new File(Environment.getExternalStorageDirectory(), Address.PICCACHE), maxPhotoCount, null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked photos are appended to the grid, so the free slots drop by the number picked: 4
        // free and 2 picked leaves 2.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            // A fresh list for each pick; compressed files are collected here and reset at each
            // submit and after a successful post.
            files = new ArrayList<>();
            ArrayList<String> selectedImages = BGAPhotoPickerActivity.getSelectedImages(data);
            maxPhotoCount -= selectedImages.size();
            putQuestionImgSet.addMoreData(selectedImages);
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            ArrayList<String> selectedImages = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
            // The preview returns the whole grid, so the free slots are what it leaves of the four.
            maxPhotoCount = putQuestionImgSet.getMaxItemCount() - selectedImages.size();
            // setData replaces the whole grid with the preview's list instead of appending to it.
            putQuestionImgSet.setData(selectedImages);
        }
    }

    //用鲁班算法去压缩图片
    private void compressWithLs(List<String> list) {
        // Each compressed file arrives in its own onSuccess call, so the listener counts results
        // instead of waiting for a single final callback.
        Luban.with(this)
                .load(list)                                   //传人要压缩的图片列表
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .setTargetDir(getPath())                        //设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        files.add(file);
                        // The upload starts only when the number of compressed files equals the
                        // grid size: with three photos the third onSuccess calls the presenter,
                        // and its answer comes back through this activity's updateImg.
                        if (files.size() == putQuestionImgSet.getData().size()) {
                            if (isClickPhoto) {
                                //所有图片已完成压缩
                                putQuestionPresenter.updateImg(files);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed photo is not added to files, so the count stays below the grid
                        // size and no upload follows for that submit.
                        ToastUtil.showShort("图片出错了~,错误信息:" + e.getLocalizedMessage());
                    }
                }).launch();
    }


    //建立一个上传图片的文件夹
    private String getPath() {
        // Returns the same path whether mkdirs created the folder or it already existed; Luban
        // writes its output there.
        String path = Environment.getExternalStorageDirectory() + Address.PICCACHE;
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }


    @OnClick({R.id.put_question_back, R.id.put_question_btn, R.id.put_question_is_privte, R.id.put_question_open_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.put_question_back:
                finish();
                break;
            case R.id.put_question_btn:
                //如果这里没有上传图片,就直接提问,这里如果有,就需要压缩图片然后将图片上传操作,之后再执行提问功能
                ArrayList<String> data = putQuestionImgSet.getData();
                // Photos are used only when the description is non-empty as well; with photos but
                // empty text the else branch posts without images.
                if (data.size() > 0 && !TextUtils.isEmpty(putQuestionDescribe.getText().toString())) {
                    isClickPhoto = true;
                    // Each submit compresses the whole grid again, so it starts from no files.
                    files = new ArrayList<>();
                    //压缩图片
                    compressWithLs(data);
                } else {
                    // Anonymous is sent as "1" when the checkbox is checked and "0" otherwise, and
                    // null goes in the place that updateImg fills with the joined image URLs.
                    putQuestionPresenter.putQuestion(putQuestionIsPrivteCkb.isChecked() ? "1" : "0", String.valueOf(typeId), String.valueOf(teacherId), putQuestionDescribe.getText().toString(), null);
                }
                break;
            case R.id.put_question_is_privte:
                //这里是选择匿名和不匿名的操作
                if (putQuestionIsPrivteCkb.isChecked()) {
                    putQuestionIsPrivteCkb.setChecked(false);
                } else {
                    putQuestionIsPrivteCkb.setChecked(true);
                }
                break;
            case R.id.put_question_open_photo:
                //打开图库选择图片
                choicePhotoWrapper();
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            ToastUtil.showShort("您拒绝了修改头像所需要的相关权限!");
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The grid's plus tile goes through the same permission check as the photo button.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        putQuestionImgSet.removeItem(position);
        // Frees one picker slot for the removed photo.
        maxPhotoCount++;
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview on the tapped photo, passing the whole grid as both the preview list
        // and the selected list; the result replaces the grid in onActivityResult.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, putQuestionImgSet.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    public void updateImg(ImgEntity imgEntity) {
        List<ImgEntity.EntityBean> entity = imgEntity.getEntity();
        // Joins the uploaded URLs with commas and no trailing comma: URLs a, b and c give "a,b,c",
        // which becomes the last argument of putQuestion.
        StringBuilder builder = new StringBuilder(new String());//先初始化一个零长度的String类
        for (int i = 0; i < entity.size(); i++) {
            //进行字段拼接
            if (i != entity.size() - 1) {
                builder.append(entity.get(i).getUrl() + ",");
            } else {
                builder.append(entity.get(i).getUrl());
            }
        }
        //调用提问方法
        putQuestionPresenter.putQuestion(putQuestionIsPrivteCkb.isChecked() ? "1" : "0", String.valueOf(typeId), String.valueOf(teacherId), putQuestionDescribe.getText().toString(), builder.toString());
    }

    @Override
    public void showPutQuestionSuccess(PutQuestionEntity putQuestionEntity) {
        // Resets the submit state so a later submit begins with no compressed files and no pending
        // upload flag.
        isClickPhoto = false;
        if (files != null) {
            files.clear();
        }
        // Status 0 opens the order page and 1 shows a success toast; both close this screen, and
        // any other status leaves it open.
        switch (putQuestionEntity.getEntity().getStatus()) {
            case 0:
                //跳到付款页面
                moveToOrder(putQuestionEntity);
                finish();
                break;
            case 1:
                //提交成功了
                showShortToast("提问成功!");
                finish();
                break;
        }
    }

    private void moveToOrder(PutQuestionEntity putQuestionEntity) {
        //提问id
        int id = putQuestionEntity.getEntity().getId();
        // Passes the question id, the Q&A order type and the description text on to
        // SubmitOrderActivity.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.QUESTIONID_KEY, id);
        //跳到提交订单页面
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_QA);
        bundle.putString(Constant.QUESTION_CONTENT, putQuestionDescribe.getText().toString());
        startActivity(SubmitOrderActivity.class, bundle);
    }

    @Override
    public void applyResult() {

    }
}
