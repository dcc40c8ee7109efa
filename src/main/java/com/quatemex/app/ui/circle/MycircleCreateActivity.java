/*
 * One screen both creates a new circle and manages an existing one; initView picks the mode from
 * whether the launching intent carries extras. The name and intro are edited on separate screens
 * opened for a result, and the avatar comes from a photo picker. Their results come back through
 * onActivityResult into the name, intro and thumb fields and into the visible views. submit
 * validates these and calls saveCircle in create mode, or calls editCircle in manage mode only
 * when something changed; the exit button calls exitCircle. Each request shows progress, and on a
 * "1" result notifies NotifyCenterHelper and finishes; on an error it shows the error message.
 */
package com.quatemex.app.ui.circle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.ImageUtils;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.utils.Toaster;
import cn.lorvitro.library.utils.image.NativeImageLoader;
import cn.lorvitro.library.widget.CircleImageView;
import cn.lorvitro.library.widget.TitleBar;
import cn.lorvitro.library.widget.custompopwin.SelectPhotoPopwin;

import com.quatemex.app.app.Api;
import com.quatemex.app.R;
import com.quatemex.app.entity.SquareListReturn;
import com.quatemex.app.event.NotifyCenterHelper;
import com.quatemex.app.ui.WebviewActivity;
import com.quatemex.app.ui.photo.AddPhotoActivity;

import java.util.HashMap;
import java.util.Map;

public class MycircleCreateActivity extends AddPhotoActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.rl_name)
    RelativeLayout rlName;
    @Bind(R.id.ll_synopsis)
    LinearLayout llSynopsis;
    @Bind(R.id.circle_name)
    TextView nameTv;
    @Bind(R.id.circle_synopsis)
    TextView synopsis;
    @Bind(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @Bind(R.id.mycircle_avatar)
    CircleImageView avatar;
    @Bind(R.id.tv_save)
    TextView save;
    @Bind(R.id.tv_exit)
    TextView exit;
    @Bind(R.id.ll_agree)
    LinearLayout llAgree;
    @Bind(R.id.iv_agree)
    ImageView ivAgree;
    @Bind(R.id.tv_agreement)
    TextView tvAgree;

    /**
     * Starts out agreed, matching the default state of the agreement checkbox; each tap on ivAgree
     * flips it.
     */
    private boolean agree = true;

    /**
     * Holds the picked avatar as an encoded string from setNativePhoto. It stays empty until a
     * photo is chosen, and in manage mode it is not filled from square, so an unchanged avatar is
     * never sent.
     */
    private String thumb;

    /**
     * name and intro hold only values returned from the edit screens. In manage mode they stay
     * null until the user edits them, which is how submit tells changed fields from unchanged
     * ones.
     */
    private String name;
    private String intro;

    /**
     * The launching intent; editCircle reuses it as the result intent.
     */
    private Intent intent;

    private int type;   //1是管理圈子，2是创建圈子

    private SelectPhotoPopwin selectPhotoPopwin;

    /**
     * Set only in manage mode, from the "square" extra. editCircle and exitCircle read its group
     * id from here.
     */
    SquareListReturn.Square square;

    /**
     * REQUEST_NAME and REQUEST_DETAIL are passed to startActivityForResult and matched again in
     * onActivityResult to tell the two edit screens apart.
     */
    private static int REQUEST_NAME = 500;
    private static int REQUEST_DETAIL = 501;
    /**
     * Request code given to the photo picker for the avatar.
     */
    public static final int ADD_IMAGE_REQUEST = 13;

    String TAG = null;

    @Override
    public void initContentView() {
        setContentView(R.layout.circle_create);
    }

    @Override
    public void initView() {
        mTitleBar.setLeftImageView(R.mipmap.arrow_left);

        intent = getIntent();
        Bundle bundle=intent.getExtras();
        // Any extras at all select manage mode, so a caller that wants creation must pass none. In
        // manage mode the extras are expected to carry the Square under "square"; its intro, name
        // and thumb URL fill the views.
        if(bundle!=null){
            mTitleBar.setTitle("管理圈子");
            type = 1;
            synopsis.setVisibility(View.VISIBLE);
            square=(SquareListReturn.Square)bundle.getSerializable("square");
            synopsis.setText(square.getIntro());
            nameTv.setText(square.getGroup_name());
            RequestManager.getInstance().display(square.getThumb(),avatar,R.drawable.ic_launcher);
            // INVISIBLE hides the agreement row but keeps its space in the layout; manage mode
            // never checks agree.
            llAgree.setVisibility(View.INVISIBLE);
        }else {
            llAgree.setVisibility(View.VISIBLE);
            mTitleBar.setTitle("创建圈子");
            type = 2;
            // In create mode there is no circle yet to dissolve, so the exit button is removed.
            exit.setVisibility(View.GONE);
        }
        initListener();
    }

    @Override
    public void initListener() {
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rlAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSelectPhoto(ADD_IMAGE_REQUEST);
            }
        });
        rlName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MycircleCreateActivity.this,MycircleCreateNameActivity.class);
                Bundle b = new Bundle();
                // The current name is passed along so the name screen can show it and refuse an
                // unchanged value.
                b.putString("name",nameTv.getText().toString());
                intent.putExtras(b);
                startActivityForResult(intent,REQUEST_NAME);
            }
        });
        llSynopsis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MycircleCreateActivity.this,MycircleCreateSynopsisActivity.class);
                Bundle b = new Bundle();
                b.putString("detail",synopsis.getText().toString());
                intent.putExtras(b);
                startActivityForResult(intent,REQUEST_DETAIL);
            }
        });
        ivAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(agree){
                    agree = false;
                    ivAgree.setBackgroundResource(R.mipmap.ic_normal);
                }else{
                    agree = true;
                    ivAgree.setBackgroundResource(R.mipmap.ic_agree);
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress label is set here; exitCircle then calls showProgress again with an
                // empty label.
                showProgress("解散中");
                exitCircle();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a title extra is sent; the page content is left to WebviewActivity.
                Intent intent = new Intent(context, WebviewActivity.class);
                intent.putExtra("title","协议内容");
                startActivity(intent);
            }
        });
    }
    private void submit(){
        // Create mode checks, in order, name, intro, avatar and agreement, and stops at the first
        // failure with a toast. Example: with a name but an empty intro and no avatar, only the
        // intro toast appears.
        if(type==2){
            if(StringUtils.isNullOrEmpty(nameTv.getText().toString())){
                Toaster.showToast(this,"请输入圈子名称");
            }else if(StringUtils.isNullOrEmpty(synopsis.getText().toString())){
                Toaster.showToast(this,"请输入圈子简介");
            }else if(StringUtils.isNullOrEmpty(thumb)){
                Toaster.showToast(this,"请设置头像");
            }else if(!agree){
                Toaster.showToast(this,"请同意协议");
            }else{
                showProgress("创建中");
                saveCircle();
            }
        }else{
            // Manage mode only sends a request if one of thumb, name or intro is non-empty and
            // differs from square. Example: square named "Books" and no edits leaves all three
            // null, so edit stays false and the screen just closes.
            boolean edit = false;
            if(!StringUtils.isNullOrEmpty(thumb)){
                if(!thumb.equals(square.getThumb()) ){
                    edit = true;
                }
            }
            if(!StringUtils.isNullOrEmpty(name)){
                if(!name.equals(square.getGroup_name())){
                    edit = true;
                }
            }
            if(!StringUtils.isNullOrEmpty(intro)){
                if(!intro.equals(square.getIntro())){
                    edit = true;
                }
            }

            if(edit){
                showProgress("保存中");
                editCircle();
            }else{
                finish();
            }

        }
    }

    private void saveCircle(){
        Map<String,String> param = new HashMap<String, String>();
        param.put("user_id",getLoginUserId());
        // Name and intro are read from the text views, not the fields, so exactly what is shown is
        // sent.
        param.put("group_name",nameTv.getText().toString());
        param.put("intro",synopsis.getText().toString());
        param.put("thumb",thumb);
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.createGroup,param,new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                ActionReturn data = (ActionReturn) object;
                // Only result "1" counts as success. Any other result hides the progress and keeps
                // the screen open without a message.
                if("1".equals(data.getData().getResult())){
                    intent.putExtra("square",square);
                    // Other screens are told about the new circle by its name.
                    NotifyCenterHelper.getInstance().notifyNewCircle(nameTv.getText().toString());
                    Log.v(TAG,"创建成功 ");
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                Toaster.showToast(MycircleCreateActivity.this,errorMsg);
            }
        }));
    }

    /**
     * Only non-empty fields are sent, so the server keeps the rest. On a "1" result square takes
     * them and is returned to the caller with RESULT_OK; on a failure it is left as it was, so a
     * second save sends the edit again.
     */
    private void editCircle(){
        Map<String,String> param = new HashMap<String, String>();
        param.put("user_id",getLoginUserId());
        // Identifies the circle being edited; requires square from manage mode.
        param.put("group_id",square.getGroup_id());
        if(!StringUtils.isNullOrEmpty(name)){
            param.put("group_name",name);
        }
        if(!StringUtils.isNullOrEmpty(intro)){
            param.put("intro",intro);
        }
        if(!StringUtils.isNullOrEmpty(thumb)){
            param.put("thumb",thumb);
        }
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.modifyGroup,param,new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                ActionReturn data = (ActionReturn) object;
                if("1".equals(data.getData().getResult())){
                    if(!StringUtils.isNullOrEmpty(name)){
                        square.setGroup_name(name);
                    }
                    if(!StringUtils.isNullOrEmpty(intro)){
                        square.setIntro(intro);
                    }
                    if(!StringUtils.isNullOrEmpty(thumb)){
                        square.setThumb(thumb);
                    }
                    // Listeners are told a circle changed before the updated square is returned to
                    // the caller.
                    NotifyCenterHelper.getInstance().notifyModifyCircle();
                    Log.v(TAG,"修改成功 ");
                    intent.putExtra("square",square);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                Toaster.showToast(MycircleCreateActivity.this,errorMsg);
            }
        }));
    }

    private void exitCircle(){
        Map<String,String> param = new HashMap<String, String>();
        // Only the group id is sent, without the user id.
        param.put("group_id",square.getGroup_id());
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.delGroup,param,new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                ActionReturn data = (ActionReturn) object;
                if("1".equals(data.getData().getResult())){
                    // On success the screen closes without setting a result; other screens learn
                    // of the deletion only through this notification.
                    NotifyCenterHelper.getInstance().notifyDelCircle();
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                Toaster.showToast(MycircleCreateActivity.this,errorMsg);
            }
        }));
    }


    /**
     * The request code is forwarded to the photo screen so its result can be matched later.
     */
    private void openSelectPhoto(final int request) {
        selectPhotoPopwin = new SelectPhotoPopwin(this,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The popup's buttons are told apart by their tag: "take_photo" opens the camera,
                // and any other tag opens the gallery.
                if(v.getTag().equals("take_photo")){
                    AddPhotoActivity.jumpActivityWithType(MycircleCreateActivity.this,
                            SelectPhotoPopwin.AddType.AVATAR_CAMARE,
                            request);
                }else{
                    AddPhotoActivity.jumpActivityWithType(MycircleCreateActivity.this,
                            SelectPhotoPopwin.AddType.AVATAR_GALLERY,
                            request);
                }
            }
        });
        // The avatar view only supplies the window; the popup sits at the bottom centre of the
        // screen.
        selectPhotoPopwin.showAtLocation(avatar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode: RESULT_OK carries text from the two edit screens, and 301
        // carries a picked avatar path whatever the requestCode.
        switch (resultCode){
            case RESULT_OK:
                if(requestCode==REQUEST_NAME){
                    name=data.getStringExtra("name");
                    nameTv.setText(name);
                }
                if(requestCode == REQUEST_DETAIL){
                    intro = data.getStringExtra("detail");
                    synopsis.setText(intro);
                    // initView only shows the intro in manage mode, so in create mode it becomes
                    // visible here once an intro has been entered.
                    synopsis.setVisibility(View.VISIBLE);
                }
                break;
            case 301:
                // No popup after the screen was recreated while the picker was open
                if(selectPhotoPopwin!=null){
                    selectPhotoPopwin.dismiss();
                }
                // The path arrives under "avatar_path"; a null or empty one is ignored by
                // setNativePhoto.
                setNativePhoto(data.getStringExtra("avatar_path"));
                break;
            default:
                break;
        }
    }

    /**
     * 设置本地图片
     */
    protected void setNativePhoto(String nativePath) {
        // The image is loaded through a callback. Only a non-null bitmap updates thumb and the
        // avatar, so a failed load leaves the previous choice, and in create mode an avatar is
        // still required.
        if (!StringUtils.isNullOrEmpty(nativePath)) {
            NativeImageLoader.getInstance(context).loadNativeImage(
                    nativePath,
                    new NativeImageLoader.NativeImageCallBack() {
                        @Override
                        public void onImageLoader(Bitmap bitmap, String path) {
                            if (bitmap != null) {
                                // The encoded string is what saveCircle and editCircle send as
                                // "thumb".
                                thumb = ImageUtils.encodeBitmap2String(bitmap);
                                avatar.setImageBitmap(bitmap);
                            }
                        }
                    });
        }
    }
}
