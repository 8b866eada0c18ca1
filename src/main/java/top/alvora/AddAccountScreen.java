/*
 * Window showing a web view for signing in. Its menu pulls the value after "BDUSS=" from that
 * view's cookie and shows it in a dialog, and the dialog's first button copies it and writes it to
 * a file. $初始化 builds the component tree and registers name/event pairs that match the name$event
 * handler methods here.
 */
package top.alvora;

import com.briletec.core.android.BaseWindow;
import com.briletec.core.util.StorageUtils;
import com.briletec.core.util.FileUtils;
import com.briletec.core.util.StringUtils;
import com.briletec.core.components.WebComponent;
import com.briletec.core.components.LinearComponent;
import com.briletec.core.components.BaseComponent;
import com.briletec.core.components.DialogHelper;

public class AddAccountScreen extends BaseWindow {
    public AddAccountScreen 添加账号;
    public String bduss路径;
    public WebComponent 浏览框1;
    public DialogHelper 对话;
    public String 标识;

    /**
     * 创建系统预留方法, 用于初始化自身事件（勿动）
     */
    public void $初始化() {
        添加组件(创建组件());
        //添加账号
        com.briletec.core.event.EventDispatcher.register(this, "添加账号", "创建完毕");
        com.briletec.core.event.EventDispatcher.register(this, "添加账号", "创建菜单");
        com.briletec.core.event.EventDispatcher.register(this, "添加账号", "菜单项被单击");
        //对话
        com.briletec.core.event.EventDispatcher.register(this, "对话", "按钮1被单击");
    }

    @Override
    public void 创建窗口() {
        // Handlers such as 添加账号$创建完毕 dereference this field, so it is set before $初始化 registers
        // them.
        添加账号 = this;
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
        LinearComponent main = new LinearComponent();
        main.setWidth(-1);
        main.setHeight(-1);

        浏览框1 = new WebComponent();
        main.addChild(浏览框1);
        浏览框1.getView().setId(1);
        浏览框1.loadUrl("https://tieba.baidu.com");
        浏览框1.setWidth("-2");
        浏览框1.setHeight("-2");

        return main;
    }

    public void 对话$按钮1被单击() {
        // 标识 is set by the menu handler before this dialog is built, and bduss路径 is set by
        // 添加账号$创建完毕.
        com.briletec.core.util.ScreenMetrics.copyToClipboard(标识);
        com.briletec.core.util.FileUtils.writeFile(bduss路径, 标识);
        弹出提示("BDUSS已复制且已配置到本地");
    }

    public void 添加账号$创建完毕() {
        添加账号.标题("添加账号");
        bduss路径 = StorageUtils.getFilesPath() + "/TiebaBduss.txt";
        // Creates the file only when it is missing, so an existing file is left untouched.
        if (!FileUtils.exists(bduss路径)) {
            FileUtils.createFile(bduss路径);
        }
    }

    public void 添加账号$创建菜单() {
        添加菜单("主页");
        添加菜单("获取BDUSS");
    }

    public void 添加账号$菜单项被单击(String 名称) {
        switch (名称) {
            case "主页":
                结束窗口();
                切换窗口(new HomeScreen());
                break;
            case "获取BDUSS":
                String cookie = 浏览框1.getCookie("baidu.com");
                // Appending ";" gives the last cookie pair a closing delimiter: in "A=1;
                // BDUSS=xyz" the value xyz is then followed by ";".
                标识 = StringUtils.between(cookie + ";", "BDUSS=", ";");
                弹出提示("Cookie:" + cookie);
                // A value that trims to empty shows a prompt instead of the dialog.
                if ("".equals(StringUtils.trim(标识))) {
                    弹出提示("未检测到BDUSD信息，请登录！");
                } else {
                    对话 = new DialogHelper().setTitle("BDUSS信息").setMessage(标识).setPositiveButton("复制");
                    对话.showDialog();
                }
                break;
        }
    }

}
