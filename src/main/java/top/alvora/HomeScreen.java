/*
 * Main window with a menu and a button that lead to the account window and the sign-in window,
 * plus a help dialog. $初始化 builds the layout and registers name/event pairs that match the
 * name$event handlers here. 主窗口$创建菜单 creates the TiebaSignIn window, and both the 签到 menu item and
 * 按钮2 switch to that same instance.
 */
package top.alvora;

import com.briletec.core.android.BaseWindow;
import com.briletec.core.components.ButtonComponent;
import com.briletec.core.components.DialogHelper;
import com.briletec.core.components.LinearComponent;
import com.briletec.core.components.TextComponent;
import com.briletec.core.components.BaseComponent;

public class HomeScreen extends BaseWindow {
    public HomeScreen 主窗口;
    public LinearComponent main;
    /**
     * Set in 主窗口$创建菜单; the 签到 menu item and 按钮2 both need it to be set first.
     */
    public BaseWindow 签到窗;
    public DialogHelper 帮助;
    public ButtonComponent 按钮2;
    public TextComponent 文本框1;

    /**
     * 创建系统预留方法, 用于初始化自身事件（勿动）
     */
    public void $初始化() {
        添加组件(创建组件());
        //主窗口
        com.briletec.core.event.EventDispatcher.register(this, "主窗口", "创建完毕");
        com.briletec.core.event.EventDispatcher.register(this, "主窗口", "创建菜单");
        com.briletec.core.event.EventDispatcher.register(this, "主窗口", "菜单项被单击");
        //帮助
        com.briletec.core.event.EventDispatcher.register(this, "帮助", "按钮1被单击");
        com.briletec.core.event.EventDispatcher.register(this, "帮助", "按钮2被单击");
        //按钮2
        com.briletec.core.event.EventDispatcher.register(this, "按钮2", "被单击");
    }

    public void 主窗口$创建完毕() {
        主窗口.标题("极四维贴吧签到");
    }

    public void 主窗口$创建菜单() {
        添加菜单("添加");
        添加菜单("签到");
        添加菜单("帮助");
        添加菜单("退出");
        // Each time the menu is created, a new instance replaces the previous one.
        签到窗 = new TiebaSignIn();
    }

    public void 主窗口$菜单项被单击(String 名称) {
        switch (名称) {
            case "添加":
                // Each navigation item calls 结束窗口 before 切换窗口, while 退出 calls 结束程序 instead.
                结束窗口();
                切换窗口(new AddAccountScreen());
                break;
            case "签到":
                结束窗口();
                切换窗口(签到窗);
                break;
            case "帮助":
                // A new dialog is built on each click and stored in 帮助, the name the 按钮1 and 按钮2
                // events are registered under.
                帮助 = new DialogHelper("帮助", "使用前点击右上角『添加』菜单登录贴吧，登录成功后点右上角菜单『获取bduss』即可点击『签到』菜单进行贴吧一键签到了！\n\n本App不收集任何用户信息，登录信息存于手机储存根目录下Tieba.txt、TiebaBduss.txt，如不使用本App可自行删除该文件！\n\n作者博客:https://author-blog.example\n\n软件允许二次开发，请标注来源！！切勿违法犯罪害人害己\n(点弹窗外任意区域可关闭本窗口)", "访问官网", "检查更新");
                帮助.showDialog();
                break;
            case "退出":
                结束程序();
                break;
        }
    }

    @Override
    public void 创建窗口() {
        // Set before $初始化 because 主窗口$创建完毕 calls 标题 through this field.
        主窗口 = this;
        $初始化();

        setWidth(1080);
        setHeight(2029);

        setDefaultDensity(2.75);
    }

    /**
     * 创建组件, 并返回根组件
     */
    public BaseComponent 创建组件() {
        //线性布局
        main = new LinearComponent();
        main.setWidth(-1);
        main.setHeight(-1);

        按钮2 = new ButtonComponent();
        main.addChild(按钮2);
        按钮2.getView().setId(3);
        按钮2.setMarginTop(128);
        按钮2.setText("签到");
        按钮2.setTextSize("100");
        按钮2.setWidth("-2");
        按钮2.setMarginLeft(92);
        按钮2.setHeight("-2");
        文本框1 = new TextComponent();
        main.addChild(文本框1);
        文本框1.getView().setId(4);
        文本框1.setMarginTop(326);
        文本框1.setText("本来想做个列表显示账号所有贴吧的，想了想不会，丑就丑点咯⊙∀⊙！\n本来想获取用户所有贴吧，即超过200个贴吧分页获取，但想了想还是算了，有时间可以继续完善。\n作者:示例作者\n博客:https://author-blog.example\n关于软件详情请点击右上角菜单查看帮助。欢迎交流沟通。");
        文本框1.setWidth("300");
        文本框1.setMarginLeft(-268);
        文本框1.setHeight("-1");
        return main;
    }


    public void 帮助$按钮1被单击() {
        com.briletec.core.util.BrowserUtils.openUrl("https://author-blog.example");
    }

    public void 帮助$按钮2被单击() {
        com.briletec.core.util.BrowserUtils.openUrl("https://author-blog.example");
    }


    public void 按钮2$被单击() {
        // Same path as the 签到 menu item, and it likewise relies on 签到窗 having been set.
        结束窗口();
        切换窗口(签到窗);
    }

}
