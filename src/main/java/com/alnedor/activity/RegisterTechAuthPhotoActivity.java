/*
 * Collects ID photos, optional supporting photos and a self-description for a technician
 * registration, then submits them. Each of four image views calls pickPhoto with slot 1–4, which
 * stores the slot and opens a popup. A camera capture (request 0) or a result with a content Uri
 * (request 1) comes back through onActivityResult. That result is decoded, downsampled toward
 * 300×300, re-encoded as JPEG and shown in the stored slot's view. submit requires both ID sides
 * and a description, gzips and Base64-encodes each bitmap into two two-element arrays, and sends
 * request 1063 on TaskExecutor.
 */
package com.alnedor.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alnedor.R;
import com.alnedor.model.TechRegisterInfo;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.base.core.Base64Encoder;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.response.model.ResponseBase;
import com.alnedor.util.AppConfig;
import com.alnedor.util.DeviceUtils;
import com.alnedor.util.KeyboardUtil;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.LogUtils;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class RegisterTechAuthPhotoActivity extends Activity implements View.OnClickListener {
    private ImageView idFrontImageView;
    private ImageView idBackImageView;
    private ImageView qualificationImageView;
    private ImageView productImageView;
    private EditText descriptionEdit;

    /**
     * One bitmap per view, in slot order 1–4; each is recycled before being replaced, and submit
     * sends the non-null ones.
     */
    private Bitmap idFrontBitmap;
    private Bitmap idBackBitmap;
    private Bitmap qualificationBitmap;
    private Bitmap productBitmap;

    /**
     * Set by capturePhoto to the file Uri passed to the camera as its output target.
     */
    private Uri photoUri;
    // 1: ID front, 2: ID back, 3: qualification, 4: product
    private int pendingPhotoSlot;
    /**
     * Path of the capture file; the request 0 branch reads this path, not the result Intent, to
     * find the photo.
     */
    private String photoPath;

    /**
     * Picks the smaller of the two rounded ratios so both sides stay near or above the request.
     * For example, 1200×900 against 300×300 gives height 3 and width 4, so 3 is returned. An image
     * already within both bounds returns 1.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int rawHeight = options.outHeight;
        int rawWidth = options.outWidth;
        if (rawHeight <= reqHeight && rawWidth <= reqWidth) {
            return 1;
        }
        final int heightRatio = Math.round((float) rawHeight / reqHeight);
        final int widthRatio = Math.round((float) rawWidth / reqWidth);
        return heightRatio < widthRatio ? heightRatio : widthRatio;
    }

    /**
     * Round-trips the bitmap through an in-memory JPEG at quality 80 and decodes it again, so the
     * returned bitmap is a new, lossy copy with no alpha.
     */
    private Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        return BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()), null, null);
    }

    private void bindViews() {
        idFrontImageView = (ImageView) findViewById(R.id.img_shenfen1);
        idBackImageView = (ImageView) findViewById(R.id.img_shenfen2);
        qualificationImageView = (ImageView) findViewById(R.id.img_zizhi);
        productImageView = (ImageView) findViewById(R.id.img_product);
        descriptionEdit = (EditText) findViewById(R.id.et_des);
    }

    /**
     * The slot is stored before the popup opens, so a later result lands in the right view; the
     * slot is updated even when storage is unmounted and only the toast appears.
     */
    private void pickPhoto(int slot) {
        pendingPhotoSlot = slot;
        KeyboardUtil.hideKeyboard(descriptionEdit);
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            new RegisterTechAuthPhotoPopup(this, RegisterTechAuthPhotoActivity.this, idFrontImageView);
        } else {
            Toast.makeText(getApplicationContext(), "sdcard\u5df2\u62d4\u51fa\uff0c\u4e0d\u80fd\u9009\u62e9\u7167\u7247", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears each view before recycling its old bitmap so the view never draws a recycled bitmap.
     * The old bitmap is set to null first, so a failed decode leaves the slot empty. Any exception
     * is printed and swallowed, and a slot outside 1–4 changes nothing.
     */
    private void showPhoto(String path) {
        try {
            switch (pendingPhotoSlot) {
                case 1:
                    if (idFrontBitmap != null) {
                        idFrontImageView.setImageBitmap(null);
                        idFrontBitmap.recycle();
                        idFrontBitmap = null;
                    }
                    idFrontBitmap = decodeSampledBitmap(path);
                    if (idFrontBitmap != null) {
                        idFrontImageView.setImageBitmap(idFrontBitmap);
                    }
                    break;
                case 2:
                    if (idBackBitmap != null) {
                        idBackImageView.setImageBitmap(null);
                        idBackBitmap.recycle();
                        idBackBitmap = null;
                    }
                    idBackBitmap = decodeSampledBitmap(path);
                    if (idBackBitmap != null) {
                        idBackImageView.setImageBitmap(idBackBitmap);
                    }
                    break;
                case 3:
                    if (qualificationBitmap != null) {
                        qualificationImageView.setImageBitmap(null);
                        qualificationBitmap.recycle();
                        qualificationBitmap = null;
                    }
                    qualificationBitmap = decodeSampledBitmap(path);
                    if (qualificationBitmap != null) {
                        qualificationImageView.setImageBitmap(qualificationBitmap);
                    }
                    break;
                case 4:
                    if (productBitmap != null) {
                        productImageView.setImageBitmap(null);
                        productBitmap.recycle();
                        productBitmap = null;
                    }
                    productBitmap = decodeSampledBitmap(path);
                    if (productBitmap != null) {
                        productImageView.setImageBitmap(productBitmap);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two passes: the first sets only outWidth and outHeight without allocating pixels, and the
     * second decodes with the computed sample size. If the file cannot be decoded, decodeFile
     * returns null and compressBitmap throws a NullPointerException, which showPhoto catches.
     */
    private Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateSampleSize(options, 300, 300);
        options.inJustDecodeBounds = false;
        return compressBitmap(BitmapFactory.decodeFile(path, options));
    }

    private void initTitleBar() {
        findViewById(R.id.tv_back).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_content)).setText("\u4e0a\u4f20\u8ba4\u8bc1\u8d44\u6599");
        ((TextView) findViewById(R.id.tv_right)).setText("\u63d0\u4ea4");
    }

    /**
     * The title's left and right texts act as cancel and submit; the four image views each select
     * a photo slot.
     */
    private void bindClickListeners() {
        findViewById(R.id.tv_left).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
        findViewById(R.id.img_shenfen1).setOnClickListener(this);
        findViewById(R.id.img_shenfen2).setOnClickListener(this);
        findViewById(R.id.img_zizhi).setOnClickListener(this);
        findViewById(R.id.img_product).setOnClickListener(this);
    }

    /**
     * Names the file by the current millis under a tempImage folder on external storage; "output"
     * is the key the camera reads for where to write. If storage is not mounted, photoPath is
     * cleared and no camera is started. The result returns as request 0.
     */
    final void capturePhoto() {
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            File photoFile = null;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                String dirPath = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                photoFile = new File(dirPath + System.currentTimeMillis() + ".JPEG");
            }
            photoPath = "";
            if (photoFile != null) {
                photoPath = photoFile.getPath();
                photoUri = Uri.fromFile(photoFile);
                intent.putExtra("output", photoUri);
                startActivityForResult(intent, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in this order: front ID, back ID, description, then network. The first failure
     * shows its message and stops, so no request is built.
     */
    private void submit() {
        if (idFrontBitmap == null) {
            ToastUtil.showToast("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u6b63\u9762\u7167");
            return;
        }
        if (idBackBitmap == null) {
            ToastUtil.showToast("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u53cd\u9762\u7167");
            return;
        }
        String description = descriptionEdit.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            descriptionEdit.requestFocus();
            descriptionEdit.setError("\u8bf7\u8f93\u5165\u81ea\u6211\u63cf\u8ff0");
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showToast(AppConfig.networkUnavailableTip);
            return;
        }
        // Index 0 and 1 hold ID front and back, or qualification and product; an optional slot
        // with no photo stays null.
        String[] idPhotos = new String[2];
        String[] otherPhotos = new String[2];
        if (idFrontBitmap != null) {
            idPhotos[0] = Base64Encoder.encode(DeviceUtils.compressGzip(DeviceUtils.bitmapToBytes(idFrontBitmap)));
        }
        if (idBackBitmap != null) {
            idPhotos[1] = Base64Encoder.encode(DeviceUtils.compressGzip(DeviceUtils.bitmapToBytes(idBackBitmap)));
        }
        if (qualificationBitmap != null) {
            otherPhotos[0] = Base64Encoder.encode(DeviceUtils.compressGzip(DeviceUtils.bitmapToBytes(qualificationBitmap)));
        }
        if (productBitmap != null) {
            otherPhotos[1] = Base64Encoder.encode(DeviceUtils.compressGzip(DeviceUtils.bitmapToBytes(productBitmap)));
        }
        // Uses the static registration object held by RegisterTechWorkTypeActivity, which must be
        // non-null here; this step adds the version, photos and description to it.
        TechRegisterInfo registerInfo = RegisterTechWorkTypeActivity.registerInfo;
        registerInfo.setVersionNumber(DeviceUtils.getAppVersionCode(getApplicationContext()));
        registerInfo.setIdPhotoImages(idPhotos);
        registerInfo.setOtherInfoPhotoImages(otherPhotos);
        registerInfo.setPersonalDescriptions(description);
        // The loading dialog opens before the task runs; the response goes to the callback built
        // with this activity.
        LoadingDialogUtil.showLoading(this);
        ActivityHttpTask httpTask = new ActivityHttpTask<>(
                this,
                new RequestBaseModel(1063, registerInfo),
                ResponseBase.class,
                new RegisterTechAuthSubmitCallback(this));
        TaskExecutor.getInstance().execute(httpTask);
    }

    /**
     * Reads the DATA column of the first row for a content Uri; managedQuery ties the cursor's
     * lifetime to this activity.
     */
    protected String getPathFromUri(Uri uri) {
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(index);
    }

    /**
     * Request 0 reads the path saved by capturePhoto; request 1 resolves the returned Uri to a
     * file path. Anything that is not RESULT_OK, or a null Intent or Uri, is ignored, and
     * exceptions are only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (requestCode) {
                case 0:
                    if (resultCode == Activity.RESULT_OK) {
                        showPhoto(photoPath);
                    }
                    break;
                case 1:
                    if (resultCode == Activity.RESULT_OK && null != data) {
                        Uri selectedUri = data.getData();
                        if (selectedUri != null) {
                            String imagePath = getPathFromUri(selectedUri);
                            showPhoto(imagePath);
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                submit();
                break;
            case R.id.img_shenfen1:
                pickPhoto(1);
                break;
            case R.id.img_shenfen2:
                pickPhoto(2);
                break;
            case R.id.img_zizhi:
                pickPhoto(3);
                break;
            case R.id.img_product:
                pickPhoto(4);
                break;
            default:
                break;
        }
    }

    /**
     * Views are bound before listeners are set, since pickPhoto and submit use the fields
     * bindViews fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_tech_auth_photo_layout);
        bindViews();
        initTitleBar();
        bindClickListeners();
    }
}
