/*
 * Runs a camera or gallery pick with no layout of its own and returns the image as a file path.
 * initView chooses the source from the "type" extra. onActivityResult copies gallery picks into
 * the same temp file the camera writes to, sets the result code and extra by avatar or photo type,
 * and finishes. Each pick gets a new file named by the current time under getTempFolder.
 */
package cn.lorvitro.library.comm.photo;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.widget.custompopwin.SelectPhotoPopwin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Function: 拍照或从相册选图的界面(无布局)
 * <p>
 * 头像(AVATAR_*)以 301 + "avatar_path" 返回，照片(PHOTO_*)以 201 + "photo_path" 返回；取消时不返回结果。
 */
public abstract class AddPhotoBaseActivity extends BaseObserverActivity {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    private SelectPhotoPopwin.AddType addType;
    private String photoPath;

    @Override
    public void initContentView() {
    }

    @Override
    public void initView() {
        addType = (SelectPhotoPopwin.AddType) getIntent().getSerializableExtra("type");
        // With a folder of /tmp/ and a time of 12345 the path is /tmp/12345.jpg; nothing is
        // inserted between folder and name, so the folder must end in a slash.
        photoPath = getTempFolder() + System.currentTimeMillis() + ".jpg";
        if (addType == SelectPhotoPopwin.AddType.AVATAR_CAMARE || addType == SelectPhotoPopwin.AddType.PHOTO_CAMERA) {
            /**拍照，存到临时文件*/
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            /**相册*/
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results of requests this class did not start.
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == REQUEST_GALLERY) {
                    copyPhoto(data.getData());
                }
                boolean avatar = addType == SelectPhotoPopwin.AddType.AVATAR_CAMARE || addType == SelectPhotoPopwin.AddType.AVATAR_GALLERY;
                Intent intent = new Intent();
                intent.putExtra(avatar ? "avatar_path" : "photo_path", photoPath);
                // Set only for RESULT_OK; a cancelled pick or a failed copy finishes without a
                // result, so the caller receives RESULT_CANCELED.
                setResult(avatar ? 301 : 201, intent);
            } catch (IOException e) {
                showToast(e.getMessage());
            }
        }
        finish();
    }

    /**
     * 相册图片复制到临时文件
     */
    private void copyPhoto(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(photoPath);
        byte[] buffer = new byte[8192];
        // read returns -1 at end of stream; the loop also stops on a read of 0.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
    }

    /**
     * 临时文件夹路径，以"/"结尾
     */
    public abstract String getTempFolder();
}
