/*
 * Shows a bottom popup grid offering three actions (WeChat Moments, WeChat friend and copying the
 * link) and runs the chosen one. showSharePopwin rebuilds the popup on each call through
 * initSharePopWindow. The inner ButtonClick and ItemClick listeners then act on that latest window
 * through the shared sharePopupWindow field. Both WeChat actions build ShareSDK webpage parameters
 * from the text, url and imageUrl fields and register this object as the platform listener. Its
 * onComplete, onError and onCancel callbacks only post a result code to mHandler, which turns the
 * code into a toast.
 */
package cn.lorvitro.library.utils;

import android.app.ActionBar;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.lorvitro.library.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareManager implements PlatformActionListener {

    private Context context;

    public String platform;
    private String id;

    /**
     * 标题
     */
    private String text;

    /**
     * 图片URL
     */
    private String imageUrl;

    /**
     * 访问URL
     */
    private String url;


    /**
     * Maps the result codes posted by the ShareSDK callbacks to toasts: 0 is cancel, 1 is failure
     * and 2 is completion, and any other code shows nothing. It is created during field
     * initialisation, so it binds to the Looper of the thread that constructs ShareManager, and
     * the toasts run on that thread whichever thread the callback arrived on.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    showToast("分享取消");
                    break;
                case 1:
                    showToast("分享失败");
                    break;
                case 2:
                    showToast("分享完成");
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    public ShareManager(Context context) {
        this.context = context;
        // ShareSDK is initialised here, so this runs before any platform lookup in ItemClick can
        // happen.
        ShareSDK.initSDK(context, "YOUR_SHARESDK_APPKEY");
    }

    PopupWindow sharePopupWindow;

    /**
     * Builds a fresh popup each time it is called. The order in which entries are added to
     * shareLists fixes the positions that ItemClick switches on: 0 is Moments, 1 is friend and 2
     * is copy link.
     */
    private void initSharePopWindow() {
        List<Map<String, Object>> shareLists = new ArrayList<>();

        Map<String, Object> momentsItem = new HashMap<>();
        momentsItem.put("name", "朋友圈");
        momentsItem.put("icon", R.drawable.share_icon_wechat_circle);

        Map<String, Object> friendsItem = new HashMap<>();
        friendsItem.put("name", "微信好友");
        friendsItem.put("icon", R.drawable.share_icon_wechat_friend);

        // This map holds no name or icon, but its cell still takes grid position 2, which
        // ItemClick treats as the copy-link action.
        Map<String, Object> copyLinkItem = new HashMap<>();
        shareLists.add(momentsItem);
        shareLists.add(friendsItem);
        shareLists.add(copyLinkItem);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View shareView = mInflater.inflate(R.layout.popwin_share_layout, null);
        ButtonClick buttonClick = new ButtonClick();
        ItemClick itemClick = new ItemClick();
        Button button = (Button) shareView.findViewById(R.id.popwin_share_button_cance);
        GridView gridView = (GridView) shareView.findViewById(R.id.share_gridview);
        // The key and view-id arrays pair up by index: "name" fills share_text, and "icon" fills
        // share_icon with a drawable resource id.
        SimpleAdapter adapter = new SimpleAdapter(context, shareLists, R.layout.row_share_item, new String[]{"name", "icon"},
                new int[]{R.id.share_text, R.id.share_icon});
        gridView.setAdapter(adapter);
        UiTools.setGridViewHeightBasedOnChildren(gridView, context);
        gridView.setOnItemClickListener(itemClick);
        button.setOnClickListener(buttonClick);
        // The popup is full width and only as tall as its content, so it forms a strip that
        // showSharePopwin anchors at the bottom of the screen.
        sharePopupWindow = new PopupWindow(shareView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sharePopupWindow.dismiss();
            }
        });
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        sharePopupWindow.setBackgroundDrawable(dw);
        // With a background set, making the window touchable, focusable and outside-touchable lets
        // a tap outside it or the back key close it.
        sharePopupWindow.setTouchable(true);
        sharePopupWindow.setFocusable(true);
        sharePopupWindow.setOutsideTouchable(true);
        sharePopupWindow.setAnimationStyle(R.style.style_popwin_select);
        // A finger release on the root view itself, where no child took the touch, closes the
        // popup. Returning true consumes the whole gesture.
        shareView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    sharePopupWindow.dismiss();
                }
                return true;
            }
        });
    }

    /**
     * 显示分享布局
     *
     * @param rootView
     */
    public void showSharePopwin(View rootView) {
        // This must run first, because it assigns the sharePopupWindow that showAtLocation and
        // every listener use.
        initSharePopWindow();

        // Shows the popup in rootView's window, at the bottom centre with no offset.
        sharePopupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void getShareTitle() {
    }

    /**
     * Closes the popup when the cancel button is tapped.
     */
    public class ButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            sharePopupWindow.dismiss();
        }

    }

    public class ItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position is the cell's index in shareLists, as fixed by initSharePopWindow.
            switch (position) {
                case 0:
                    // Both WeChat cases check first that package "com.tencent.mm" is installed. If
                    // it is absent they show a toast and return, leaving the popup open.
                    if (!isAppInstalled(context, "com.tencent.mm")) {
                        showToast("未安装微信客户端");
                        return;
                    }
                    showToast("正在分享...");

                    // The Moments share uses text as both title and body, whereas case 1 titles
                    // its share with the app name.
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setTitle(text);
                    sp.setText(text);
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setUrl(url);
                    sp.setImageUrl(imageUrl);

                    Platform plat = ShareSDK.getPlatform(context, WechatMoments.NAME);
                    // Registering ShareManager.this routes the outcome to onComplete, onError or
                    // onCancel.
                    plat.setPlatformActionListener(ShareManager.this);

                    plat.share(sp);
                    break;

                case 1:
                    if (!isAppInstalled(context, "com.tencent.mm")) {
                        showToast("未安装微信客户端");
                        return;
                    }
                    showToast("正在分享...");
                    Platform.ShareParams wechatsp = new Platform.ShareParams();
                    wechatsp.setTitle(context.getResources().getString(R.string.app_name));
                    wechatsp.setText(text);
                    wechatsp.setShareType(Platform.SHARE_WEBPAGE);
                    wechatsp.setUrl(url);
                    wechatsp.setImageUrl(imageUrl);
                    Platform wechatPlat = ShareSDK.getPlatform(context, Wechat.NAME);
                    wechatPlat.setPlatformActionListener(ShareManager.this);
                    wechatPlat.share(wechatsp);
                    break;

                case 2:
                    // Copies only when url is not null or empty, then shows a toast and closes the
                    // popup. Without a url the tap does nothing and the popup stays open.
                    if (!StringUtils.isNullOrEmpty(url)) {
                        StringUtils.copy(url, context);
                        showToast("复制完成");
                        sharePopupWindow.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Reads the installed packages with flags 0, copies each packageName into a list and returns
     * whether packagename is among them. A null package list leaves the name list empty, so the
     * result is false.
     */
    public boolean isAppInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packagename);
    }

    /**
     * Called directly from the click handlers and, for SDK results, through mHandler.
     */
    private void showToast(String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Each of the three SDK callbacks only posts its code (2 here, 1 on error, 0 on cancel)
        // and leaves the toast to mHandler.
        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        mHandler.sendEmptyMessage(0);
    }
}
