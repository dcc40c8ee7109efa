/*
 * A profile screen that shows the user's details in two row tables and leaves navigation, photo
 * picking and API URLs to subclasses. Rows are first built from App login info, then filled from a
 * server fetch, and the fetched data is also saved to local preferences. Tapping a row either
 * opens the avatar popup or hands the row label and text to jumptoModifyPage. The save button
 * posts the shared param map, and a successful save fetches again with UPDATE_INFO, which calls
 * modifySucsses and closes the screen. A picked photo comes back through onActivityResult and is
 * encoded, uploaded and shown, and a successful upload fetches again with UPDATE_AVATAR.
 */
package cn.lorvitro.library.comm.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.lorvitro.library.App;
import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.dao.CustomUserDao;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.entitys.UserInfoReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.ImageUtils;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.utils.image.NativeImageLoader;
import cn.lorvitro.library.widget.MyTableView;
import cn.lorvitro.library.widget.TitleBar;
import cn.lorvitro.library.widget.custompopwin.SelectPhotoPopwin;
import cn.lorvitro.library.widget.model.BasicItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Function: 个人信息基类界面
 * <p>
 */
public abstract class PersonProfileBaseActivity extends BaseObserverActivity {
    private LinearLayout rootView;
    private TitleBar mTitleBar;
    private MyTableView mBaseProfileTab;
    private MyTableView mExtraProfileTab;
    /**
     * Last user info from the server. It stays null until the first successful fetch and is read
     * by the city row's tap handler.
     */
    private UserInfoReturn.BaseUserInfo mUser;
    private SelectPhotoPopwin selectPhotoPopwin;
    /**
     * Path of the most recently picked image, as delivered in the "avatar_path" extra.
     */
    private String contentPhoto;
    /**
     * Extra fields that subclasses fill before save. It is never cleared here, so keys stay in it
     * across saves.
     */
    protected Map<String, String> param = new HashMap<>();

    @Override
    public void initContentView() {
        setContentView(R.layout.act_comm_person_profile);
    }

    @Override
    public void initView() {
        // Root layout that anchors the photo popup at the bottom of the screen.
        rootView = (LinearLayout) findViewById(R.id.main);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mBaseProfileTab = (MyTableView) findViewById(R.id.mtv_base_profile);
        mExtraProfileTab = (MyTableView) findViewById(R.id.mtv_extra_profile);

        mTitleBar.setLeftImageView(R.drawable.arrow_left_2);
        mTitleBar.setTitle(getString(R.string.comm_person_profile));

        mTitleBar.setRightTitle("保存");

        /**loading basic item*/
        initBasicItem();
    }

    /**
     * initBasicItem
     */
    protected void initBasicItem() {
        // With no login info the base table is neither cleared nor rebuilt. The extra table below
        // is rebuilt either way.
        LoginUserReturn.BaseLoginUser loginUser = App.getInstance().getLoginInfo();
        if (loginUser != null) {
            mBaseProfileTab.clear();
            // Row order fixes the indexes 0 to 3 that the click listener and setUserInfo rely on:
            // avatar, name, gender, birthday.
            mBaseProfileTab.addBasicItem(getString(R.string.comm_person_avatar), loginUser.getAvatar());     /**头像*/
            mBaseProfileTab.addBasicItem(getString(R.string.comm_person_name), loginUser.getUser_name());    /**姓名*/
            // Gender and birthday start blank until the server response fills them.
            mBaseProfileTab.addBasicItem(getString(R.string.comm_person_gender), "");        /**性别*/
            mBaseProfileTab.addBasicItem(getString(R.string.comm_person_birthday), "");      /**生日*/
            mBaseProfileTab.commit();
        }

        mExtraProfileTab.clear();
        mExtraProfileTab.addBasicItem(getString(R.string.comm_person_city), "");             /**所在城市*/
        mExtraProfileTab.addBasicItem(getString(R.string.comm_person_address), "");          /**详细地址*/
        mExtraProfileTab.commit();

        // Listeners are set again on every call, replacing the earlier ones. The fetch then
        // overwrites the placeholder subtitles.
        initTabListener();
        updateMyProfileData(UPDATE_USER);
    }

    //TabListener
    private void initTabListener() {

        /**退出*/
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back always notifies the subclass before closing, even when nothing was
                // changed.
                modifySucsses();
                finish();
            }
        });

        mBaseProfileTab.setClickListener(new MyTableView.ClickListener() {
            @Override
            public void onClick(int index) {
                String type = "";
                String content = "";

                // Any index other than 0 to 3 does nothing in the base table.
                switch (index) {
                    case 0:
                        /**修改头像*/
                        openSelectPhoto();
                        break;
                    case 1:
                        /**姓名*/
                        type = getString(R.string.comm_person_name);
                        // The current text shown in the row is passed on as the value to edit.
                        content = mBaseProfileTab.getSubTitle(1);
                        jumptoModifyPage(type, content);
                        break;
                    case 2:
                        /**性别*/
                        type = getString(R.string.comm_person_gender);
                        content = mBaseProfileTab.getSubTitle(2);
                        jumptoModifyPage(type, content);
                        break;
                    case 3:
                        /**生日*/
                        type = getString(R.string.comm_person_birthday);
                        content = mBaseProfileTab.getSubTitle(3);
                        jumptoModifyPage(type, content);
                        break;
                }
            }
        });

        mExtraProfileTab.setClickListener(new MyTableView.ClickListener() {
            @Override
            public void onClick(int index) {
                /**基本信息*/
                String type = "";
                String content = "";
                // For an index other than 0 or 1, jumptoModifyPage is still called below, with an
                // empty type and empty content.
                switch (index) {
                    case 0:
                        /**所在城市*/
                        type = getString(R.string.comm_person_city);
                        // Takes the city from mUser rather than the row text, which holds province
                        // and city joined by a space. Before a user info response has arrived
                        // mUser is null and the content is empty.
                        content = mUser == null ? "" : mUser.getCity();
                        break;
                    case 1:
                        /**详细地址*/
                        type = getString(R.string.comm_person_address);
                        content = mExtraProfileTab.getSubTitle(1);
                        break;
                }

                jumptoModifyPage(type, content);

            }
        });

        /**保存按钮*/
        mTitleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomUserDao.getInstance();

                // Sends whatever subclasses have put into param, plus user_id. The screen only
                // closes after the follow-up fetch succeeds.
                modifyMyProfileData(param);
            }
        });
    }

    /** 获取用户信息后关闭界面 */
    private static final int UPDATE_INFO = 1;
    /** 仅获取用户信息 */
    private static final int UPDATE_USER = 0;
    /** 获取用户信息后通知修改成功 */
    private static final int UPDATE_AVATAR = 2;

    /**
     * With UPDATE_INFO modifySucsses runs and the screen closes after a successful fetch; with
     * UPDATE_AVATAR modifySucsses runs after it; with UPDATE_USER it only refreshes. An error only
     * shows a toast.
     */
    private void updateMyProfileData(final int type) {
        // A local map that shadows the field, so the fetch sends only user_id and never the
        // pending edits.
        Map<String, String> param = new HashMap<>();
        param.put("user_id", getLoginUserId());

        NetCenter.sendVolleyRequest(getUserInfoApi(), param, new VolleyListener(UserInfoReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                UserInfoReturn userInfoReturn = (UserInfoReturn) object;
                // The rows are refreshed from the response before it is saved locally and before
                // the type decides whether to notify or close.
                setUserInfo(userInfoReturn.getData());

                /**本地保存用户信息*/
                SharedPreferencePersonUtil personUtil = new SharedPreferencePersonUtil(context);
                personUtil.setUserInfo(userInfoReturn.getData());
                // the login info that App keeps is read again from the profile saved here
                App.getInstance().info = null;

                if (type != UPDATE_USER) {
                    modifySucsses();
                }
                if (type == UPDATE_INFO) {
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        }));
    }

    private void modifyMyProfileData(Map<String, String> params) {
        // Copies the map so that adding user_id does not change the caller's map.
        Map<String, String> param = new HashMap<>();
        param.putAll(params);
        param.put("user_id", getLoginUserId());

        NetCenter.sendVolleyRequestWithEncode(getModifyUserInfoApi(), param, new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {

                ActionReturn actionReturn = (ActionReturn) object;
                // Only the result "1" counts as success. Any other result gives no toast and keeps
                // the screen open.
                if ("1".equals(actionReturn.getData().getResult())) {
                    showToast("修改成功！");
                    // On success this refetch calls modifySucsses and then closes the screen.
                    updateMyProfileData(UPDATE_INFO);
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

                showToast(errorMsg);
            }
        }));
    }

    /**
     * methods:上传头像
     */
    private void uploadNativePhoto(final String thumb) {
        Map<String, String> param = new HashMap<>();
        // The avatar is sent as the string produced by ImageUtils.encodeBitmap2String, not as a
        // file.
        param.put("avatar", thumb);
        param.put("user_id", getLoginUserId());


        // Uses getModifyInfoApi, a different endpoint from the one the save button uses.
        NetCenter.sendVolleyRequestWithEncode(getModifyInfoApi(), param, new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {

                ActionReturn actionReturn = (ActionReturn) object;
                if ("1".equals(actionReturn.getData().getResult())) {
                    showToast("上传成功！");

                    // The fetch is asynchronous, so the local avatar below is saved before that
                    // response arrives.
                    updateMyProfileData(UPDATE_AVATAR);

                    SharedPreferencePersonUtil personUtil = new SharedPreferencePersonUtil(context);
                    personUtil.setPersonUserAvatar(thumb);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

                showToast(errorMsg);
            }
        }));
    }

    /**
     * methods:数据绑定
     *
     * @param userInfo 用户信息
     */
    private void setUserInfo(UserInfoReturn.BaseUserInfo userInfo) {
        // A null data payload leaves all rows and mUser unchanged.
        if (userInfo != null) {
            mUser = userInfo;

            modifyBaseProfile(0, userInfo.getAvatar());           /**获取头像*/
            modifyBaseProfile(1, userInfo.getUser_name());        /**姓名*/
            modifyBaseProfile(2, userInfo.getGender());           /**性别*/
            modifyBaseProfile(3, userInfo.getBirthday());         /**生日*/

            // Province "Guangdong" and city "Shenzhen" give "Guangdong Shenzhen". A null part
            // is left blank.
            modifyExtraProfile(0, (userInfo.getProvince() == null ? "" : userInfo.getProvince()) + " "
                    + (userInfo.getCity() == null ? "" : userInfo.getCity()));  /**所在省市*/
            modifyExtraProfile(1, userInfo.getAddress());         /**详细地址*/
        }
    }

    protected abstract void modifySucsses();

    //打开拍照或相册
    private void openSelectPhoto() {
        // The tag "take_photo" asks the subclass for the camera. Any other tag asks for the
        // gallery.
        selectPhotoPopwin = new SelectPhotoPopwin(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag().equals("take_photo")) {
                    openSelectPhoto(SelectPhotoPopwin.AddType.AVATAR_CAMARE);
                } else {
                    openSelectPhoto(SelectPhotoPopwin.AddType.AVATAR_GALLERY);
                }
            }
        });
        // The popup stays open until a result with code 301 comes back in onActivityResult.
        selectPhotoPopwin.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Subclasses start the camera or gallery. The result must come back with result code 301 and
     * an "avatar_path" extra.
     */
    protected abstract void openSelectPhoto(SelectPhotoPopwin.AddType addType);

    /**
     * methods:拍照和相册查看图片回调 *
     */
    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent intent) {
        // Switches on the result code, not the request code. Only 301 is handled, and it must
        // carry an "avatar_path" extra. The popup is dismissed only here, and selectPhotoPopwin is
        // set only by openSelectPhoto (so it is null in a screen recreated while the picker was open).
        switch (resultcode) {
            case 301:
                if (selectPhotoPopwin != null) {
                    selectPhotoPopwin.dismiss();
                }
                contentPhoto = intent.getStringExtra("avatar_path");
                setNativePhoto(contentPhoto);
                break;
        }

        // Every result, handled or not, is also passed on to the superclass.
        super.onActivityResult(requestcode, resultcode, intent);
    }

    /**
     * methods:加载拍照或相册的图片
     */
    protected void setNativePhoto(String path) {
        // An empty or missing path is ignored, so nothing is uploaded.
        if (!StringUtils.isNullOrEmpty(path)) {
            NativeImageLoader.getInstance(context).loadNativeImage(path, new NativeImageLoader.NativeImageCallBack() {

                @Override
                public void onImageLoader(Bitmap bitmap, String path) {
                    // If the image fails to load, nothing is uploaded and the icon stays
                    // unchanged.
                    if (bitmap != null) {
                        /**上传头像*/
                        uploadNativePhoto(ImageUtils.encodeBitmap2String(bitmap));
                        /**设置头像*/
                        mBaseProfileTab.setItemIcon(0, bitmap);
                    }
                }
            });
        }
    }

    /**
     * methods:设置标题栏背景
     */
    protected void setTitleBackground(int resid) {
        mTitleBar.setTitleBarBack(resid);
    }

    /**
     * methods:添加详细信息条
     */
    protected void addBaseProfileTab(BasicItem basicItem) {
        // Each call commits straight away, so adding several rows redraws the table once per row.
        mBaseProfileTab.addBasicItem(basicItem);
        mBaseProfileTab.commit();
    }

    /**
     * methods:添加扩展信息条
     */
    protected void addExtraProfileTab(BasicItem basicItem) {
        mExtraProfileTab.addBasicItem(basicItem);
        mExtraProfileTab.commit();
    }

    /**
     * methods:修改信息条，主要是子标题
     */
    protected void modifyBaseProfile(int index, String subtitle) {
        // index is the row as laid out in initBasicItem. Only the subtitle text changes.
        mBaseProfileTab.setSubTitle(index, subtitle);
    }

    /**
     * Index 0 is the province-and-city row and index 1 is the address row, as built in
     * initBasicItem.
     */
    protected void modifyExtraProfile(int index, String subtitle) {
        mExtraProfileTab.setSubTitle(index, subtitle);
    }

    /**
     * 个人信息路径
     */
    protected abstract String getUserInfoApi();

    /**
     * Endpoint that the save button posts param to.
     */
    protected abstract String getModifyUserInfoApi();

    /**
     * Endpoint that the avatar upload posts to.
     */
    protected abstract String getModifyInfoApi();

    /**
     * 跳转修改页面
     */
    protected abstract void jumptoModifyPage(String type, String content);
}
