/*
 * Feeds reply bodies straight into a VolleyListener, then sends real requests through NetCenter to
 * the stubs backend, recording whichever callback fires. listener() clears result and error so
 * each reply is judged on its own. reply() runs the main looper until one of them is set, since a
 * callback may arrive later.
 */
package cn.lorvitro.library.http;

import android.app.Activity;

import cn.lorvitro.library.app.AppManager;
import cn.lorvitro.library.entitys.AboutusReturn;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.http.listener.VolleyListener;

import com.quatemex.app.TestServer;
import com.quatemex.app.app.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** How a reply becomes onResponse or onError(code, message). */
@RunWith(RobolectricTestRunner.class)
public class VolleyListenerTest {

    private Object result;
    private String error;

    private VolleyListener listener(Class<?> cls) {
        result = null;
        error = null;
        return new VolleyListener(cls, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                result = object;
            }

            @Override
            public void onError(int error_code, String msg_error) {
                error = error_code + " " + msg_error;
            }
        });
    }

    private void reply(String body) {
        listener(ActionReturn.class).onResponse(body);
        TestServer.waitFor(() -> result != null || error != null);
    }

    @Test
    public void codesMapToTheCallbacks() {
        // Code 0 is success: the data object is parsed into the given class and passed to
        // onResponse.
        reply("{\"error_code\":\"0\",\"error_msg\":\"\",\"data\":{\"result\":\"1\"}}");
        assertEquals("1", ((ActionReturn) result).getData().getResult());
        reply("{\"error_code\":\"20001\",\"error_msg\":\"已存在\"}");
        assertEquals("20001 已存在", error);
        reply("{\"error_code\":\"10002\",\"error_msg\":\"不存在\"}");
        assertEquals("10002 不存在", error);
        // Codes 0, 20001 and 10002 are known; any other code becomes -1 with a fixed message.
        // Broken JSON gives 101, a JSON null gives 102, and an empty body gives 103 with an empty
        // message.
        reply("{\"error_code\":\"42\",\"error_msg\":\"x\"}");
        assertEquals("-1 返回码无法识别", error);
        reply("{\"error_code\":");
        assertEquals("101 数据解析出现错误", error);
        reply("null");
        assertEquals("102 返回为空", error);
        reply("");
        assertEquals("103 ", error);
    }

    @Test
    public void repliesComeThroughVolleyAndOkHttp() {
        // start() must run before Api is first read, because it sets the server address that Api
        // points at.
        TestServer.start();
        AppManager.getAppManager().addActivity(Robolectric.setupActivity(Activity.class));
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "13800000000");
        params.put("password", "wrong");
        // A wrong password reaches the backend through the encoded request and comes back as error
        // 20000.
        NetCenter.sendVolleyRequestWithEncode(Api.Login.login, params, listener(LoginUserReturn.class));
        TestServer.waitFor(() -> error != null);
        assertEquals("20000 手机号或密码错误", error);

        NetCenter.sendVolleyRequest(Api.Person.aboutus, listener(AboutusReturn.class));
        TestServer.waitFor(() -> result != null || error != null);
        // The about text must be non-empty, so a success carrying empty data also fails here.
        assertFalse(((AboutusReturn) result).getData().getAbout().isEmpty());
    }
}
