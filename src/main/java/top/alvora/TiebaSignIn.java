/*
 * Signs one stored account in to each forum it follows and logs progress in a scrolling text view.
 * On window creation the BDUSS is read from a file and posted for a tbs value. A reply whose
 * is_login is "1" stores tbs and requests the forum list. That reply is cached to a file and
 * fanned out into one sign request per forum. Each request reports back through a
 * "<field>$<event>" handler registered in $初始化, so the chain moves on only as replies arrive, and
 * bduss and 状态码 feed every request it builds.
 */
package top.alvora;

import com.briletec.core.android.BaseWindow;
import com.briletec.core.event.EventDispatcher;
import com.briletec.core.util.JsonUtils;
import com.briletec.core.util.StringUtils;
import com.briletec.core.util.StorageUtils;
import com.briletec.core.util.ArrayUtils;
import com.briletec.core.util.FileUtils;
import com.briletec.core.util.HttpClient;
import com.briletec.core.components.json.JsonHelper;
import com.briletec.core.components.TextComponent;
import com.briletec.core.components.ScrollComponent;
import com.briletec.core.components.LinearComponent;
import com.briletec.core.components.BaseComponent;
import com.briletec.core.components.DialogHelper;

public class TiebaSignIn extends BaseWindow {
	public JsonHelper json;
	public TiebaSignIn 签到;
	public HttpClient 获取状态码;
	public HttpClient 签到操作;

	public DialogHelper 重新登录;

	public TextComponent 文本框1;
	/**
	 * Log text for 文本框1; each new entry is prepended, so the latest shows on top.
	 */
	public String 控制台 = "";

	public ScrollComponent 滚动布局1;
	public BaseWindow 添加账号;
	public String 贴吧缓存;
	public static String bduss路径;
	public String bduss;
	/**
	 * Holds tbs from the login check; 执行签到 puts it into both the signed string and the body, so it
	 * must be set before any sign request.
	 */
	public String 状态码;
	public HttpClient 获取吧列表;

	// Binds the "<field>$<event>" handler methods below to their events
	public void $初始化() {
		添加组件(创建组件());
		EventDispatcher.register(this, "\u7b7e\u5230", "\u521b\u5efa\u5b8c\u6bd5");
		EventDispatcher.register(this, "\u7b7e\u5230", "\u521b\u5efa\u83dc\u5355");
		EventDispatcher.register(this, "\u7b7e\u5230", "\u83dc\u5355\u9879\u88ab\u5355\u51fb");
		EventDispatcher.register(this, "\u83b7\u53d6\u72b6\u6001\u7801",
				"\u53d1\u9001\u6570\u636e\u7ed3\u675f");
		EventDispatcher.register(this, "\u83b7\u53d6\u5427\u5217\u8868",
				"\u53d1\u9001\u6570\u636e\u7ed3\u675f");
		EventDispatcher.register(this, "\u91cd\u65b0\u767b\u5f55",
				"\u6309\u94ae1\u88ab\u5355\u51fb");
		EventDispatcher.register(this, "\u7b7e\u5230\u64cd\u4f5c",
				"\u53d1\u9001\u6570\u636e\u7ed3\u675f");
	}

	@Override
	public void 创建窗口() {
		// Assigned before $初始化 registers handlers under this field's name.
		签到 = this;

		$初始化();
		setWidth(1080);
		setHeight(2029);
		setDefaultDensity(2.75d);
	}

	public BaseComponent 创建组件() {
		LinearComponent linearLayout = new LinearComponent();
		linearLayout.setWidth(-1);
		linearLayout.setHeight(-1);

		滚动布局1 = new ScrollComponent();
		linearLayout.addChild(滚动布局1);
		滚动布局1.getView().setId(1);
		滚动布局1.setMarginTop(0);
		滚动布局1.setWidth("-1");
		滚动布局1.setMarginLeft(0);
		滚动布局1.setHeight("-1");

		文本框1 = new TextComponent();
		滚动布局1.addChild(文本框1);
		文本框1.getView().setId(2);
		文本框1
				.setText("  \u6b22\u8fce\u6765\u5230\u8d34\u5427\u7b7e\u5230\u63a7\u5236\u53f0\uff01\u8fd9\u91cc\u5c06\u663e\u793a\u6267\u884c\u8fdb\u5ea6\u3002");
		文本框1.setWidth("-2");
		文本框1.setHeight("-2");
		return linearLayout;
	}

	public void 执行签到(String fname, String fid) {
		// One &-joined name=value list handed to setHeaders, built the same way as in 获取贴吧列表.
		String cookie = "Cookie=BDUSS=" + bduss
				+ "&Content-Type=application/x-www-form-urlencoded&Charset=UTF-8&net=3&User-Agent=bdtb for Android 8.4.0.1&Connection=Keep-Alive&Accept-Encoding=gzip&Host=c.tieba.baidu.com";
		// Request signature over the concatenated parameters
		String sign = StringUtils.md5("BDUSS=" + bduss + "fid=" + fid
				+ "kw=" + fname + "tbs=" + 状态码 + "tiebaclient!!!");
		// The body carries the same four values as the signed string, in the same key order, plus
		// sign; changing one side without the other breaks the match.
		String post = "BDUSS=" + bduss + "&fid=" + fid + "&kw=" + fname
				+ "&sign=" + sign + "&tbs=" + 状态码;
		
		控制台 = "  \u6b63\u5728\u7b7e\u5230:" + fname + "\n"
				+ 控制台;
		文本框1.setText(控制台);
		// 签到操作 is one client shared by every forum, so headers are set again before each post.
		签到操作.setHeaders(cookie);
		签到操作.post("https://c.tieba.baidu.com/c/c/forum/sign", post);
	}

	public void 签到$创建完毕() {
		签到.标题("\u7b7e\u5230");
		json = new JsonHelper();
		添加账号 = new AddAccountScreen();
		签到操作 = new HttpClient();
		获取状态码 = new HttpClient();

		贴吧缓存 = StorageUtils.getRootPath() + "/TieBa.txt";
		bduss路径 = StorageUtils.getFilesPath() + "/TiebaBduss.txt";
		// Both files are created if absent, so the BDUSS read below and the cache write in
		// 获取吧列表$发送数据结束 have a file to use.
		if (!FileUtils.exists(贴吧缓存)) {
			FileUtils.createFile(贴吧缓存);
		}
		if (!FileUtils.exists(bduss路径)) {
			FileUtils.createFile(bduss路径);
		}
		bduss = FileUtils.readFile(bduss路径);
		// Starts the chain: login check, then forum list, then sign requests.
		验证登录();
	}
	
	public void 签到$创建菜单(){
		添加菜单("主页");
		添加菜单("添加");
	}

	public void 签到$菜单项被单击(String MenuName){
		// Names other than the two added in 签到$创建菜单 fall through and do nothing.
		switch(MenuName){
		case "添加":
			结束窗口();
			切换窗口(new AddAccountScreen());
			break;
		case "主页":
			结束窗口();
			切换窗口(new HomeScreen());
			break;
		}
	}

	public void 签到操作$发送数据结束(String Response, String url) {
		控制台 = Response + "\n"
				+ 控制台;
		// The whole log is unescaped on every reply, not just the new entry.
		文本框1.setText(StringUtils.unescapeUnicode(控制台));
	}

	public void 获取吧列表$发送数据结束(String Response, String url) {
		// Unescaped before caching, so the file holds the decoded text.
		Response = StringUtils.unescapeUnicode(Response);
		FileUtils.writeFile(贴吧缓存, Response);
		Response = JsonUtils.getValue(Response,
				"forum_list");
		// forum_list holds two arrays, non-gconforum and gconforum, read separately below.
		Object forumListArray = json.parse(Response);
		Object nonGconforumArray = json.get(forumListArray,
				"non-gconforum");
		int nonGconforumArrayLen = json.length(nonGconforumArray);
		Object gconforumArray = json.get(forumListArray,
				"gconforum");
		int gconforumArrayLen = json.length(gconforumArray);
		String[] nonGconforumArrayStr = new String[nonGconforumArrayLen];
		String[] gconforumArrayStr = new String[gconforumArrayLen];
		// Each entry is copied out as a JSON string; a zero-length array leaves an empty String
		// array and the loop does not run.
		for (int i = 0; i <= nonGconforumArrayLen - 1; i++) {
			nonGconforumArrayStr[i] = json.getString(
					nonGconforumArray, i);
		}
		for (int i = 0; i <= gconforumArrayLen - 1; i++) {
			gconforumArrayStr[i] = json.getString(gconforumArray,
					i);
		}
		// gconforum entries come first: 2 gconforum and 3 non-gconforum entries give 5 sign
		// requests, the 2 gconforum ones first.
		String[] forumArray = ArrayUtils.concat(gconforumArrayStr,
				nonGconforumArrayStr);
		for (int i = 0; i <= forumArray.length - 1; i++) {
			String forum = forumArray[i];
			// Each forum's post is fired without waiting for the previous reply; answers arrive
			// through 签到操作$发送数据结束.
			执行签到(
					JsonUtils.getValue(forum,"name"),
					JsonUtils.getValue(forum,"id"));
		}
	}

	public void 获取状态码$发送数据结束(String Response, String url) {
		弹出提示("\u7ed3\u679c" + Response);
		// Only an exact "1" takes the tbs and goes on to sign in. Any other reply, a failed request
		// included, leads to re-login.
		if (!"1".equals(JsonUtils.getValue(Response,"is_login"))) {
			重新登录 = new DialogHelper(
					"\u6e29\u99a8\u63d0\u793a",
					"\u8eab\u4efd\u6821\u9a8c\u5931\u8d25\uff0c\u82e5\u66f4\u65b0\u8eab\u4efd\u4fe1\u606f\uff0c\u8bf7\u5728\u53f3\u4e0a\u89d2\u83dc\u5355\u9009[\u6dfb\u52a0]\u6216\u70b9\u51fb\u4e0b\u65b9\u6309\u94ae\u91cd\u65b0\u767b\u5f55\u8d34\u5427"
							+ "\u7531\u4e8e\u672a\u77e5\u539f\u56e0\uff0c\u5728\u7b2c\u4e00\u6b21\u7b7e\u5230\u8fd4\u56de\u9996\u9875\u518d\u70b9\u7b7e\u5230\u4e5f\u4f1a\u6821\u9a8c\u5931\u8d25\uff0c\u56e0\u6b64\u5982\u679c\u4f60\u662f\u8fd9\u79cd\u60c5\u51b5\u8bf7\u9000\u51fa\u8f6f\u4ef6\u91cd\u65b0\u6253\u5f00\u5427\uff01",
					"\u767b\u5f55\u8d34\u5427");
			重新登录.showDialog();
		} else {
			// Kept for 执行签到, which uses it in every sign request.
			状态码 = JsonUtils.getValue(Response,
					"tbs");
			弹出提示("\u8eab\u4efd\u6821\u9a8c\u6210\u529f!\u72b6\u6001\u7801:"
					+ 状态码);
			获取贴吧列表();
		}
	}

	public void 获取贴吧列表() {
		String cookie = "Cookie=BDUSS="
				+ bduss
				+ "&Content-Type=application/x-www-form-urlencoded&Charset=UTF-8&net=3&User-Agent=bdtb for Android 8.4.0.1&Connection=Keep-Alive&Accept-Encoding=gzip&Host=c.tieba.baidu.com";
		// Request signature over the concatenated parameters
		String sign = StringUtils.md5("BDUSS="
				+ bduss
				+ "_client_version=8.1.0.4page_no=1page_size=400tiebaclient!!!");
		// A fresh client on each call; its reply handler was registered by name in $初始化.
		获取吧列表 = new HttpClient();
		获取吧列表.setHeaders(cookie);
		// Only page 1 with at most 400 entries is requested, so forums beyond that are not signed.
		String post = "BDUSS=" + bduss
				+ "&_client_version=8.1.0.4&page_no=1&page_size=400&sign="
				+ sign;
		获取吧列表.post("https://c.tieba.baidu.com/c/f/forum/like",
				post);
	}

	public void 重新登录$按钮1被单击() {
		结束窗口();
		切换窗口(new AddAccountScreen());
	}

	public void 验证登录() {
		String post = "BDUSS=" + bduss;
		// Only BDUSS is posted; the reply goes to 获取状态码$发送数据结束.
		获取状态码.post("https://tieba.baidu.com/dc/common/tbs", "", post);
	}
}
