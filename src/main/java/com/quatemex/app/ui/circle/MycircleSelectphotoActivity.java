/*
 * Lets the user pick a card photo from the camera or the gallery and shows it with an uploading
 * notice. Tapping the image opens a bottom popup, and its choice starts AddPhotoActivity with a
 * request code. A photo path that comes back with result code 201 is loaded into the image, and
 * the bitmap is also kept as an encoded string in thumb. The screen closes itself on a login
 * change event.
 */
package com.quatemex.app.ui.circle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.lorvitro.library.comm.photo.AddPhotoBaseActivity;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.utils.ImageUtils;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.utils.image.NativeImageLoader;
import cn.lorvitro.library.widget.MyTableView;
import cn.lorvitro.library.widget.custompopwin.SelectPhotoPopwin;

import com.quatemex.app.R;
import com.quatemex.app.ui.photo.AddPhotoActivity;
import com.quatemex.app.ui.util.FileUtil;

public class MycircleSelectphotoActivity extends AddPhotoBaseActivity  {
    /**
     * Request code that travels through the picker and back; setNativePhoto shows an image only
     * when it returns with this value.
     */
    public static final int ADD_IMAGE_REQUEST = 13;

    @Bind(R.id.main)
    LinearLayout rootView;                               //根布局
    @Bind(R.id.mtv_certif_info)
    MyTableView infoMtv;                                //信息列表
    @Bind(R.id.tv_submit)
    TextView submitTv;
    @Bind(R.id.iv_card)
    ImageView imgFront;                                  //身份证正面
    @Bind(R.id.tv_auditing)
    TextView tvFrontToast;                               //身份证正面提示
    Button mycircle_photo;
    Button mycircle_photoalbum;

    private SelectPhotoPopwin selectPhotoPopwin;
    /**
     * Encoded string form of the last bitmap shown in imgFront; it stays null until a photo has
     * loaded.
     */
    String thumb; //图片

    @Override
    public void initContentView() {
        setContentView(R.layout.act_vocational_certification_info);
    }
    /**
     * 添加图片的临时文件夹路径
     */
    @Override
    public String getTempFolder() {
        return FileUtil.getFolderTemp();
    }

    @Override
    public void initView() {
        imgFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSelectPhoto(ADD_IMAGE_REQUEST);
            }
        });

    }
    private void openSelectPhoto(final int request){
        // A new popup is built on each call and kept in selectPhotoPopwin so that onActivityResult
        // can dismiss it; request is passed unchanged to AddPhotoActivity.
        selectPhotoPopwin = new SelectPhotoPopwin(MycircleSelectphotoActivity.this,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A button tagged take_photo opens the camera, and any other tag means the
                // gallery.
                if (v.getTag().equals("take_photo")) {
                    AddPhotoActivity.jumpActivityWithType(MycircleSelectphotoActivity.this, SelectPhotoPopwin.AddType.PHOTO_CAMERA, request);
                } else {//相册
                    AddPhotoActivity.jumpActivityWithType(MycircleSelectphotoActivity.this, SelectPhotoPopwin.AddType.PHOTO_GALLERY, request);
                }
            }
        });
        selectPhotoPopwin.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                0);
    }


    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent intent) {
        // Only result code 201 is handled here; other results, such as a cancelled picker, go
        // straight on to the base class.
        switch (resultcode) {
            case 201: // 添加照片返回的resultcode
                //关闭popwindow (none after the screen was recreated while the picker was open)
                if (selectPhotoPopwin != null) {
                    selectPhotoPopwin.dismiss();
                }
                String photoPath = intent.getStringExtra("photo_path");
                setNativePhoto(photoPath, requestcode);
                break;
            default:
                break;
        }
        // The base class still receives every result, after the photo handling above.
        super.onActivityResult(requestcode, resultcode, intent);
    }
    /**
     * The image loads through a callback. An empty path does nothing, and the callback skips null
     * bitmaps and any request other than ADD_IMAGE_REQUEST.
     */
    protected void setNativePhoto(String path, final int request) {
        if (!StringUtils.isNullOrEmpty(path)) {
            NativeImageLoader.getInstance(context).loadNativeImage(path, new NativeImageLoader.NativeImageCallBack() {
                @Override
                public void onImageLoader(Bitmap bitmap, String path) {
                    if (bitmap != null && request == ADD_IMAGE_REQUEST) {
                        imgFront.setImageBitmap(bitmap);
                        tvFrontToast.setText(R.string.comm_certification_card_uploading);
                        tvFrontToast.setVisibility(View.VISIBLE);
                        thumb = ImageUtils.encodeBitmap2String(bitmap);
                    }
                }
            });
        }
    }

    /**
     * Click handler keyed by view id: mycircle_photo opens the same picker as tapping the image,
     * and other ids do nothing.
     */
    public class click implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.mycircle_photo:
                    openSelectPhoto(ADD_IMAGE_REQUEST);
                    break;
                default:
                    break;
            }
        }
    }
    public enum AddType {
        PHOTO_CAMERA, PHOTO_GALLERY, AVATAR_CAMARE, AVATAR_GALLERY;
    }

    //接口回调事件
    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        // Any notification delivered here closes the screen.
        finish();
    }
    @Override
    protected String[] getObserverEventType() {
        // The single event type this screen names is the login change, which leads to onChange and
        // finish().
        return new String[] {
                "app_login_changed"
        };
    }
}
