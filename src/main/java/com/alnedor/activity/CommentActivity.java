/*
 * Builds an order review with three star ratings, a text comment, a radio-group choice and up to
 * three cropped photos, and sends it as service 1008. Photos come from the camera (request 0) or a
 * picker (request 1), and either one goes through cropImage to a 220×220 crop (request 2). The
 * crop result is decoded from disk; the full-size bitmap is appended to the static
 * PhotoActivity.bitmaps and a rounded copy to bitmaps, and refreshImageGrid rebuilds the grid.
 * submitReview checks the network, the text and the ratings before encoding everything into a
 * RequestCommentBean. onDestroy deletes the image folders and recycles the bitmaps.
 */
package com.alnedor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.base.core.Base64Encoder;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestCommentBean;
import com.alnedor.response.model.ResponseCommon;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.BitmapHelper;
import com.alnedor.util.DeviceUtils;
import com.alnedor.util.KeyboardUtil;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.LogUtils;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发表评论界面
 */
@SuppressLint({"SimpleDateFormat", "SdCardPath", "InflateParams"})
public class CommentActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private String orderId;
    private TextView backButton, submitButton;
    private float itemSize;
    private RatingBar impressBar, technologyBar, specialtyBar;
    private EditText commentEdit;
    // Rounded 220×220 thumbnails in the order added; their count drives the grid width, the add
    // cell and the three-photo cap, and each is uploaded on submit.
    public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    // Target file paths of started crops; the crop result decodes only the last entry.
    public List<String> imagePaths = new ArrayList<String>();
    // Kept between takePhoto and the camera result, because the camera writes to this file and the
    // result is read from here rather than from the result intent.
    private Uri cameraUri;
    private PhotoGridAdapter imageAdapter;
    private String pageTitle = "发表评论";
    /**
     * 选中的照片
     **/
    private GridView imageGrid;
    private String ucode;
    /**
     * 商品评价
     **/
    int evaluate = 1;
    String imageUrl;

    /**
     * 截取图片
     */
    private void cropImage(Uri uri) {
        try {
            //保存裁剪后的图片的位置
            String time = new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
            String path = "";
            if (!com.alnedor.util.FileUtils.fileExists(path)) {
                com.alnedor.util.FileUtils.getOrCreateDir(path);
            }
            // This path must name the same file as the output URI below, since the crop result
            // reads imagePaths' last entry back from disk; it is added before the crop runs,
            // whatever the crop's outcome.
            imagePaths.add(com.alnedor.util.FileUtils.formatsDir + time + ".JPEG");
            Uri outPutUri = Uri.parse("file:///sdcard/formats/" + time + ".JPEG");
            // Uses the system crop action with a 1:1 aspect and 220×220 output; return-data false
            // makes the crop write to the output URI instead of returning a bitmap, and request
            // code 2 routes the result.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 220);
            intent.putExtra("outputY", 220);
            intent.putExtra("output", outPutUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            intent.putExtra("return-data", false);
            startActivityForResult(intent, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 提交评论
     **/
    @SuppressWarnings("unchecked")
    private void submitComment(RequestCommentBean commentBean) {
        LoadingDialogUtil.showLoading(CommentActivity.this);
        RequestBaseModel baseModel = new RequestBaseModel();
        baseModel.setS(1008);
        baseModel.setI(AppPreferences.getString2("I", ""));
        baseModel.setD(commentBean);
        baseModel.setM();
        ActivityHttpTask<ResponseCommon> task = new ActivityHttpTask<ResponseCommon>(CommentActivity.this,
                baseModel, "", ResponseCommon.class,
                new CommentCallback(this));
        TaskExecutor.getInstance().execute(task);
        this.addTask(task);
    }

    /**
     * 检查并提交评论内容
     **/
    private void submitReview() {
        //检查网络
        if (!NetworkUtil.isNetworkAvailable(CommentActivity.this)) {
            ToastUtil.showToast("网络未连接，请检查网络");
            return;
        }
        String comment = commentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            commentEdit.requestFocus();
            commentEdit.setError("请输入评论内容");
        } else {
            // Float ratings are truncated, so 3.5 stars are sent as 3.
            int impress = (int) impressBar.getRating();
            int specialty = (int) specialtyBar.getRating();
            int technology = (int) technologyBar.getRating();
            // At least one of the three ratings must be above zero; for example, ratings of 0, 0
            // and 2 pass.
            if (impress == 0 && specialty == 0 && technology == 0) {
                ToastUtil.showToast("请对于我们的服务给出评分，谢谢");
            } else {
                RequestCommentBean commentBean = new RequestCommentBean();
                commentBean.setEvaluate(evaluate);
                commentBean.setImpressGrade(impress);
                commentBean.setSpecialtyGrade(specialty);
                commentBean.setTechnologyGrade(technology);
                //评论内容
                commentBean.setComment(Base64Encoder.encode(comment.getBytes()));
                // One upload string per thumbnail: each bitmap is turned into bytes,
                // gzip-compressed, then Base64-encoded, so only the rounded copies are sent, not
                // the full-size ones in PhotoActivity.bitmaps.
                String[] imageUrls = new String[bitmaps.size()];
                LogUtils.logMessage("comment json=" + imageUrls.length);
                //图片经转换压缩成字符串
                for (int i = 0; i < imageUrls.length; i++) {
                    imageUrls[i] = Base64Encoder.encode(DeviceUtils.compressGzip(DeviceUtils.bitmapToBytes(bitmaps.get(i))));
                }
                commentBean.setImages(imageUrls);
                commentBean.setCustomerId(AppPreferences.getString2(AppPreferences.customerId, ""));
                commentBean.setUcode(ucode);
                commentBean.setOrderId(orderId);
                LogUtils.logMessage("comment json=" + new Gson().toJson(commentBean));
                submitComment(commentBean);

            }
        }
    }


    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("OrderId");
        ucode = getIntent().getStringExtra("Ucode");
        imageUrl = getIntent().getStringExtra("imageurl");

    }

    @Override
    protected void initView() {
        imageGrid = (GridView) findViewById(R.id.noScrollgridview);
        //GridView 点击时不重许出现的黄色状态
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        commentEdit = (EditText) findViewById(R.id.et_comment);
        // 导航条
        backButton = (TextView) findViewById(R.id.tv_back);
        submitButton = (TextView) findViewById(R.id.tv_other);
        //评论评分
        impressBar = (RatingBar) findViewById(R.id.rat_ImpressGrade);
        technologyBar = (RatingBar) findViewById(R.id.rat_TechnologyGrade);
        specialtyBar = (RatingBar) findViewById(R.id.rat_SpecialtyGrade);
        submitButton.setText("提交");
    }

    @Override
    protected void initListener() {
        // itemSize must be read before refreshImageGrid, which derives the column width from it.
        itemSize = getResources().getDimension(R.dimen.dp);
        TextView titleView = (TextView) findViewById(R.id.tv_content);
        titleView.setText("发表评论");
        refreshImageGrid();
    }

    @Override
    protected void initTitle() {
        backButton.setOnClickListener(new CommentClickListener(this));
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rdo_group);
        radioGroup.setOnCheckedChangeListener(new CommentRatingListener(this));
        submitButton.setOnClickListener(this);
    }

    /**
     * 刷新评论图片列表
     **/
    public void refreshImageGrid() {
        // A new adapter is created on each refresh with index 0 selected, replacing the previous
        // one.
        imageAdapter = new PhotoGridAdapter(this, this);

        imageAdapter.setSelectedIndex(0);
        int size = 0;
        // Fewer than three photos leaves one extra cell for adding, and with three there is none.
        // For example, two photos give three columns.
        if (bitmaps.size() < 3) {
            size = bitmaps.size() + 1;
        } else {
            size = bitmaps.size();
        }
        ViewGroup.LayoutParams params = imageGrid.getLayoutParams();
        // Column width is itemSize×9.4 truncated to int, and the grid is exactly that times the
        // column count; with itemSize 2.0 a column is 18 px, so three columns make 54 px.
        params.width = (int) (itemSize * 9.4f) * size;
        imageGrid.setLayoutParams(params);
        imageGrid.setColumnWidth((int) (itemSize * 9.4f));
        imageGrid.setStretchMode(GridView.NO_STRETCH);
        imageGrid.setNumColumns(size);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(this);
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String state = Environment.getExternalStorageState();
            File photo = null;
            String sdCardPhtoPath = "";
            sdCardPhtoPath =  Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
            // Without mounted external storage, photo stays null and the camera is not launched,
            // with no message shown.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File temp = new File(sdCardPhtoPath);
                if (!temp.exists()) {
                    temp.mkdirs();
                }
                // Named by the current time in milliseconds under /tempImage/ on external storage.
                photo = new File(sdCardPhtoPath  + System.currentTimeMillis() + ".JPEG");
            }
            if (photo != null) {
                sdCardPhtoPath = photo.getPath();
                cameraUri = Uri.fromFile(photo);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                startActivityForResult(intent, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean interceptBack() {
        KeyboardUtil.hideKeyboard(backButton);
        finish();
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (requestCode) {
                case 2:
                    if (resultCode == RESULT_OK && data != null) {
                        // 拿到剪切数据
                        Bitmap thePhoto = null;
                        // The last path belongs to the crop just finished. Its full bitmap goes to
                        // PhotoActivity.bitmaps and a rounded 220×220 copy to bitmaps, both
                        // appended in the same step.
                        if (imagePaths.size() > 0) {
                            thePhoto = BitmapHelper.decodeFile(imagePaths.get(imagePaths.size() - 1));
                            PhotoActivity.bitmaps.add(thePhoto);
                            Bitmap bitmap = BitmapHelper.toRoundedBitmap(220, 220, thePhoto, 0.0F);
                            bitmaps.add(bitmap);
                            refreshImageGrid();
                        }
                    }
                    break;
                case 0:// 拍照
                    // A new crop starts only while fewer than 3 photos are shown.
                    if (bitmaps.size() < 3 && resultCode == RESULT_OK) {
                        // cameraUri from takePhoto points at the captured file, so the result
                        // intent is not needed here.
                        cropImage(cameraUri);
                    }
                    break;
                case 1:// 选取照片
                    // The picked image's URI comes from the result intent, and a null URI is
                    // ignored.
                    if (bitmaps.size() < 3 && resultCode == RESULT_OK && data != null) {
                        Uri selectImage = data.getData();

                        if (selectImage != null) {
                            cropImage(selectImage);
                        }

                    }
                    break;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                interceptBack();
                break;
            case R.id.tv_other:
                // 提交评论
                submitReview();
                // The operation record is saved on every tap of 提交, even when a check in
                // submitReview stopped the submit.
                AlnedorApplication.getInstance().addPendingUrl("2");
                AlnedorApplication.getInstance().addPendingUrl(pageTitle);
                AlnedorApplication.getInstance().addPendingUrl("提交");
                OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.comment_layout);
        super.onCreate(savedInstanceState);
        super.setPageStat(pageTitle, true);
    }

    @Override
    protected void onDestroy() {
        try {
            // Removes the crop output folder and myImagesDir before freeing the bitmaps.
            com.alnedor.util.FileUtils.deleteDir(com.alnedor.util.FileUtils.formatsDir);
            com.alnedor.util.FileUtils.deleteDir(com.alnedor.util.FileUtils.myImagesDir);
            for (int i = 0; i < bitmaps.size(); i++) {
                bitmaps.get(i).recycle();
            }
            // PhotoActivity.bitmaps is static and outlives this activity, so its bitmaps are
            // recycled here (null entries skipped) and the list is cleared for the next review.
            for (int i = 0; i < PhotoActivity.bitmaps.size(); i++) {
                if (PhotoActivity.bitmaps.get(i) != null) {
                    PhotoActivity.bitmaps.get(i).recycle();
                }
            }
            PhotoActivity.bitmaps.clear();
            bitmaps.clear();
            imagePaths.clear();
            super.onDestroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position equal to the photo count is the trailing add cell, which exists only with
        // fewer than three photos; it opens PhotoPopupWindow when storage is mounted, without
        // keeping the instance.
        if (position == bitmaps.size()) {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                @SuppressWarnings("unused")
                PhotoPopupWindow window = new PhotoPopupWindow(CommentActivity.this, CommentActivity.this, imageGrid);
            } else {
                Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(this, PhotoActivity.class);
            // Other cells open PhotoActivity with the tapped index as "ID", the same index at
            // which the crop result appended the full-size bitmap.
            intent.putExtra("ID", position);
            startActivity(intent);
        }
    }
}
