/*
 * Shows and submits the user's identity verification. initView lays out two MyTableView sections
 * of two rows each, wires the clicks and loads any earlier submission into the rows. Row clicks go
 * to the subclass's editCertificationData, whose edits come back through setCertificationData and
 * setOtheData. Tapping the card image opens the photo popup; the picked file returns through
 * onActivityResult and is shown and kept encoded in thumb. Submit checks that all four rows have
 * text and that there is some card image, then posts the fields, plus the new image if one was
 * picked.
 */
package cn.lorvitro.library.comm.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.entitys.BaseReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.ImageUtils;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.utils.image.NativeImageLoader;
import cn.lorvitro.library.widget.MyTableView;
import cn.lorvitro.library.widget.TitleBar;
import cn.lorvitro.library.widget.custompopwin.SelectPhotoPopwin;

import java.util.HashMap;
import java.util.Map;

/**
 * Function: 身份认证界面：真实姓名、身份证号、籍贯、学历和身份证照片
 * <p>
 */
public abstract class PersonCertificationBaseActivity extends BaseObserverActivity {
    /** 身份证照片的 requestCode */
    private static final int ADD_CARD_REQUEST = 100;

    private LinearLayout rootView;
    private TitleBar mTitleBar;
    private MyTableView infoMtv;           //真实姓名、身份证号
    private MyTableView otherMtv;          //籍贯、学历
    private ImageView cardImage;
    private TextView auditingTv;
    /**
     * Titles in row order; a click's row index picks its title here, so these arrays must list
     * rows in the order they were added.
     */
    private String[] infoTitles, otherTitles;
    /**
     * Kept so onActivityResult can dismiss the popup once a photo comes back.
     */
    private SelectPhotoPopwin selectPhotoPopwin;
    private String cardUrl;                //已上传的身份证照片
    private String thumb;                  //新选的身份证照片

    @Override
    public void initContentView() {
        setContentView(R.layout.act_vocational_certification_info);
    }

    @Override
    public void initView() {
        rootView = (LinearLayout) findViewById(R.id.main);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        infoMtv = (MyTableView) findViewById(R.id.mtv_certif_info);
        otherMtv = (MyTableView) findViewById(R.id.mtv_certif_other);
        cardImage = (ImageView) findViewById(R.id.iv_card);
        auditingTv = (TextView) findViewById(R.id.tv_auditing);

        mTitleBar.setTitle(getString(R.string.comm_person_authentic));
        mTitleBar.setLeftImageView(R.drawable.arrow_left_2);
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        infoTitles = new String[]{getString(R.string.comm_certification_name), getString(R.string.comm_certification_id_num)};
        otherTitles = new String[]{getString(R.string.comm_certification_place), getString(R.string.comm_certification_education)};
        // Rows start with empty subtitles, so submitCertification treats them as missing until the
        // server reply or an edit fills them.
        for (String title : infoTitles) {
            infoMtv.addBasicItem(title, "");
        }
        infoMtv.commit();
        for (String title : otherTitles) {
            otherMtv.addBasicItem(title, "");
        }
        otherMtv.commit();

        infoMtv.setClickListener(new MyTableView.ClickListener() {
            @Override
            public void onClick(int index) {
                editCertificationData(infoTitles[index], infoMtv.getSubTitle(index));
            }
        });
        otherMtv.setClickListener(new MyTableView.ClickListener() {
            @Override
            public void onClick(int index) {
                editCertificationData(otherTitles[index], otherMtv.getSubTitle(index));
            }
        });
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSelectPhoto();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCertification();
            }
        });

        // Called last, after the rows exist, because its reply sets their subtitles by index.
        getCertificationInfo();
    }

    /**
     * methods:获取已提交的认证资料
     */
    private void getCertificationInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", getLoginUserId());
        NetCenter.sendVolleyRequest(getCertificationApi(), param, new VolleyListener(CertificationReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                // Maps the reply onto rows by index: name and ID number to info rows 0 and 1,
                // place of origin and education to the other rows 0 and 1.
                CertificationReturn.Certification info = ((CertificationReturn) object).getData();
                setCertificationData(0, info.name);
                setCertificationData(1, info.ID_number);
                setOtheData(0, info.place_origin);
                setOtheData(1, info.education);
                // Remembered so a later submit can go ahead without a newly picked photo when a
                // card image was already uploaded.
                cardUrl = info.idcard_img;
                if (!StringUtils.isNullOrEmpty(cardUrl)) {
                    RequestManager.getInstance().display(cardUrl, cardImage, R.drawable.ic_idcard);
                }
                // Status "1" shows the auditing notice; any other status leaves the notice as the
                // layout set it.
                if ("1".equals(info.status)) {
                    auditingTv.setText(R.string.comm_certification_auditing);
                    auditingTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        }));
    }

    /**
     * methods:提交认证资料，没有上传过身份证照片时须先选照片
     */
    private void submitCertification() {
        String name = infoMtv.getSubTitle(0);
        String idNum = infoMtv.getSubTitle(1);
        String place = otherMtv.getSubTitle(0);
        String education = otherMtv.getSubTitle(1);
        // All four rows must have text; for example a filled name, ID number and place with an
        // empty education shows the incomplete toast and sends nothing.
        if (StringUtils.isNullOrEmpty(name) || StringUtils.isNullOrEmpty(idNum)
                || StringUtils.isNullOrEmpty(place) || StringUtils.isNullOrEmpty(education)) {
            showToast(R.string.comm_certification_incomplete);
            return;
        }
        // An image is needed, either newly picked (thumb) or already uploaded (cardUrl); with both
        // missing, nothing is sent.
        if (thumb == null && StringUtils.isNullOrEmpty(cardUrl)) {
            showToast(R.string.comm_certification_no_card);
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("user_id", getLoginUserId());
        param.put("name", name);
        param.put("ID_number", idNum);
        param.put("place_origin", place);
        param.put("education", education);
        // Left out when no new photo was picked, so a resubmission that keeps the earlier card
        // image sends just the four text fields.
        if (thumb != null) {
            param.put("idcard_img", thumb);
        }

        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(getUploadIdcardApi(), param, new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                ActionReturn actionReturn = (ActionReturn) object;
                // Only result "1" closes the screen; any other result just hides the progress and
                // leaves the form open without a message.
                if ("1".equals(actionReturn.getData().getResult())) {
                    showToast(R.string.comm_certification_success);
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    //打开拍照或相册
    private void openSelectPhoto() {
        selectPhotoPopwin = new SelectPhotoPopwin(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup's clicked view is told apart by its tag; any tag other than take_photo
                // picks from the gallery, and both use ADD_CARD_REQUEST as the request code.
                if (view.getTag().equals("take_photo")) {
                    onClickSelectPhoto(SelectPhotoPopwin.AddType.PHOTO_CAMERA, ADD_CARD_REQUEST);
                } else {
                    onClickSelectPhoto(SelectPhotoPopwin.AddType.PHOTO_GALLERY, ADD_CARD_REQUEST);
                }
            }
        });
        selectPhotoPopwin.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * methods:拍照和相册查看图片回调
     */
    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent intent) {
        // Matches on result code 201, which AddPhotoBaseActivity returns with "photo_path" for
        // photo picks; the request code is not checked.
        if (resultcode == 201) {
            if (selectPhotoPopwin != null) {
                selectPhotoPopwin.dismiss();
            }
            setNativePhoto(intent.getStringExtra("photo_path"));
        }
        super.onActivityResult(requestcode, resultcode, intent);
    }

    /**
     * methods:显示身份证照片，提交时一起上传
     */
    private void setNativePhoto(String path) {
        // An empty or missing path leaves the current image and thumb as they were.
        if (!StringUtils.isNullOrEmpty(path)) {
            NativeImageLoader.getInstance(context).loadNativeImage(path, new NativeImageLoader.NativeImageCallBack() {
                @Override
                public void onImageLoader(Bitmap bitmap, String path) {
                    // Only a decoded bitmap replaces the image; it is also encoded into thumb,
                    // which submit sends as idcard_img, and the notice switches to the
                    // card-uploading text.
                    if (bitmap != null) {
                        cardImage.setImageBitmap(bitmap);
                        thumb = ImageUtils.encodeBitmap2String(bitmap);
                        auditingTv.setText(R.string.comm_certification_card_uploading);
                        auditingTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * methods:修改真实姓名(0)、身份证号(1)
     */
    protected void setCertificationData(int index, String value) {
        // Also the way subclasses write back a value edited through editCertificationData.
        infoMtv.setSubTitle(index, value);
    }

    /**
     * methods:修改籍贯(0)、学历(1)
     */
    protected void setOtheData(int index, String value) {
        otherMtv.setSubTitle(index, value);
    }

    /**
     * 上传认证资料接口
     */
    protected abstract String getUploadIdcardApi();

    /**
     * 获取认证资料接口
     */
    protected abstract String getCertificationApi();

    /**
     * 拍照或相册选身份证照片
     */
    protected abstract void onClickSelectPhoto(SelectPhotoPopwin.AddType addType, int requestCode);

    /**
     * 跳转修改页面
     */
    protected abstract void editCertificationData(String type, String content);

    /**
     * 认证资料返回
     */
    public static class CertificationReturn extends BaseReturn {
        private Certification data;

        public Certification getData() {
            return data;
        }

        public static class Certification {
            /**
             * Filled from the reply's data object; the outer class reads these private fields
             * directly, which Java allows within one top-level class.
             */
            private String name, ID_number, place_origin, education, idcard_img, status;
        }
    }
}
