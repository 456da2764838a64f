/*
 * Lets the user replace the avatar with a gallery image or a camera photo. The camera opens only
 * after requestPermission succeeds and permissionSuccess is called. Both paths end in
 * onActivityResult, which writes the image to a single cache file, headImg.jpg, and passes its
 * path to UploadHeadImgPresenter. When the presenter calls setImg with the new URL, the URL is
 * saved under the imgUrl preference key and loaded into the view. initViewAndData reads the same
 * key at start.
 */
package cn.valsaria.app.main.minepage.set;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.minepage.set.inter.IUploadHeadImg;
import cn.valsaria.app.main.minepage.set.presenter.UploadHeadImgPresenter;
import cn.valsaria.app.utils.GlideUtil;
import cn.valsaria.app.utils.SharedPreferenceUtils;
import cn.valsaria.app.view.TitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 头像设置：拍照或从相册选择，上传后保存并显示新头像
 */
public class HeadImgSetActivity extends BaseActivity implements IUploadHeadImg.View {

    /**
     * The camera code serves as both the permission request code and the activity request code, so
     * permissionSuccess and onActivityResult can tell the two flows apart.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAMERA = 2;

    private ImageView ivHeadImg;
    private UploadHeadImgPresenter uploadHeadImgPresenter;

    @Override
    protected int initContentView() {
        return R.layout.activity_head_img_set;
    }

    @Override
    protected void initViewAndData() {
        ((TitleBar) findViewById(R.id.title_bar)).setTv_center("设置头像");
        ivHeadImg = findViewById(R.id.iv_headImg_acHeadImgSet);
        // Shows the saved avatar URL, or the default head image while none is stored.
        GlideUtil.setImageTiling(ivHeadImg, (String) SharedPreferenceUtils.get("imgUrl", ""), R.drawable.headimg_default);
    }

    @Override
    protected void initHttp() {
        // onActivityResult uploads through this presenter, and destroyResources detaches it.
        uploadHeadImgPresenter = new UploadHeadImgPresenter(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_album_acHeadImgSet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
        findViewById(R.id.tv_camera_acHeadImgSet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera does not open here; permissionSuccess launches it once the CAMERA
                // permission is granted.
                requestPermission(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            }
        });
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        if (requestCode == REQUEST_CAMERA) {
            // ACTION_IMAGE_CAPTURE with no output Uri returns only a small Bitmap in the data
            // extra, which is what onActivityResult reads.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture, or a result with no Intent, leaves the current avatar
        // unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Both sources overwrite the same cache file, so each upload sends only the latest image.
        File file = new File(getCacheDir(), "headImg.jpg");
        try {
            // A gallery result carries a content Uri, whose bytes are streamed into the file.
            if (requestCode == REQUEST_ALBUM && data.getData() != null) {
                copyToFile(data.getData(), file);
            } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                OutputStream out = new FileOutputStream(file);
                // Writes the thumbnail as JPEG at quality 90 out of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } else {
                // Any other case, such as a camera result without a Bitmap, uploads nothing.
                return;
            }
        } catch (IOException e) {
            // A failed read shows a toast and skips the upload.
            showToast("图片读取失败");
            return;
        }
        // Reached only after the file was written; the presenter receives its absolute path.
        uploadHeadImgPresenter.uploadHeadImg(file.getAbsolutePath());
    }

    private void copyToFile(Uri uri, File file) throws IOException {
        // openInputStream can return null, which is treated as a read failure so the caller shows
        // the toast.
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no image");
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                // Copies in 8 KB chunks. read returns -1 at the end of the stream, and only len
                // bytes of each chunk are written, so a final partial chunk of 300 bytes writes
                // just 300.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // The nested finally blocks close the output and then the input, even when a read
                // or write throws.
                out.close();
            }
        } finally {
            in.close();
        }
    }

    @Override
    public void setImg(String img) {
        // Saving the URL keeps the imgUrl preference matched to the view, so the next
        // initViewAndData shows this avatar.
        SharedPreferenceUtils.put("imgUrl", img);
        GlideUtil.setImageTiling(ivHeadImg, img, R.drawable.headimg_default);
    }

    @Override
    protected void destroyResources() {
        // The null check covers teardown that happens before initHttp has run.
        if (uploadHeadImgPresenter != null) {
            uploadHeadImgPresenter.detachView();
        }
    }
}
