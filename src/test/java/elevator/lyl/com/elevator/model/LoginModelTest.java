/*
 * Drives LoginModel.toLogin against the Backend test server, which is started before and stopped
 * after each test, and checks what its callback delivers. The callback stores the ResultVO and the
 * request code in one-slot arrays. Backend.await is given the replied check, so the assertions
 * read those slots only once a reply has been stored. A correct password gives a successful result
 * whose data parses as a LoginResult. A wrong one gives a failure that carries the backend's
 * message.
 */
package elevator.lyl.com.elevator.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {
    /**
     * JUnit builds a new test instance for each test, so these slots start empty every time; the
     * callback writes them and the test reads them.
     */
    private final ResultVO[] reply = new ResultVO[1];
    private final int[] code = new int[1];
    private final Callable<Boolean> replied = new Callable<Boolean>() {
        @Override
        public Boolean call() {
            return reply[0] != null;
        }
    };
    private final LoginModel model = new LoginModel(new HttpDemo.HttpCallBack() {
        @Override
        public void setMsg(ResultVO resultVO, int requestCode) {
            reply[0] = resultVO;
            code[0] = requestCode;
        }

        // Records nothing, so a failed request leaves reply[0] null and the replied check false.
        @Override
        public void setFalse() {
        }
    });

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void rightPasswordBringsTheLoginResult() throws Exception {
        model.toLogin("admin", "admin123", RuntimeEnvironment.getApplication());
        Backend.await(replied);
        assertEquals(3434, code[0]);
        assertTrue(reply[0].isSuccess());
        LoginResult result = JSON.parseObject(reply[0].getData(), LoginResult.class);
        assertEquals("admin", result.getUname());
        assertNotNull(result.getTokenId());
        assertTrue(result.getPermissions().contains("维保记录"));
    }

    @Test
    public void wrongPasswordBringsTheReplacementsMessage() throws Exception {
        model.toLogin("admin", "wrong", RuntimeEnvironment.getApplication());
        Backend.await(replied);
        assertFalse(reply[0].isSuccess());
        assertEquals("用户名或密码错误", reply[0].getMsg());
    }
}
