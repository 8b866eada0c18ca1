package top.alvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.briletec.core.android.S5dActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test
    public void startShowsHomeScreen() throws Exception {
        S5dActivity home = App.start();
        List<String> texts = App.texts(home.findViewById(android.R.id.content));
        System.out.println("title: " + home.getTitle() + "\nmenu: " + App.menu(home) + "\ntexts: " + texts);
        assertEquals("极四维贴吧签到", home.getTitle().toString());
        assertEquals(Arrays.asList("添加", "签到", "帮助", "退出"), App.menu(home));
        assertEquals("签到", texts.get(0));
        assertTrue(texts.get(1).startsWith("本来想做个列表显示账号所有贴吧的"));
        assertEquals(View.VISIBLE, home.findViewById(3).getVisibility());
        assertTrue(home.getActionBar().isShowing());
    }
}
