package com.fenrebex.pipeline.cooperation.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.base.PipelineApplication;
import com.loopj.android.http.AsyncHttpClient;

import java.util.LinkedList;
import java.util.List;

import app.core.AppUtils;
import app.core.BaseActivity;
import app.core.CheckChangeListener;
import app.core.HomeFragment;
import app.core.InformationFragment;
import app.core.MainPagerAdapter;
import app.core.MineFragment;
import app.core.NetworkChecker;
import app.core.NoticeLoadHandler;
import app.core.PageChangeListener;
import app.core.SharedPrefs;
import app.core.StartupUpdateCheckHandler;
import app.core.UserSession;

/**
 * Hosts three tab pages in a ViewPager kept in step with a RadioGroup in both directions, through
 * CheckChangeListener and PageChangeListener. On creation it copies a stored token into
 * PipelineApplication.channelId and fetches user info when online. It also posts requests for
 * server notices and for the latest version, whose replies go to their handlers.
 */
public class MainActivity extends BaseActivity {
    //使用ButterKnife
    @BindView(R.id.vpMain)
    public ViewPager vpMain;
    @BindView(R.id.rg_main)
    public RadioGroup mainRg;

    @BindView(R.id.home_tab)
    public RadioButton homeTab;
    @BindView(R.id.information_tab)
    public RadioButton informationTab;
    @BindView(R.id.mine_tab)
    public RadioButton mineTab;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The order of adding fixes the page indices 0, 1 and 2 that selectTab relies on.
        List<Fragment> fragmentList = new LinkedList<>();
        fragmentList.add(new HomeFragment());
        fragmentList.add(new InformationFragment());
        fragmentList.add(new MineFragment());
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), fragmentList);
        vpMain.setAdapter(adapter);

        //监听RadioGroup的选中事件，发现选中哪项，就切换到相应项
        //只有当check方法被执行，或者当选中另外一项时，才触发OnCheckedChangeListener
        mainRg.setOnCheckedChangeListener(new CheckChangeListener(this, 0));

        //当进入该activitiy时，默认选择Home项。如果将该代码放在mainRg.setOnCheckedChangeListener之前执行，那么
        //该语句不会触发OnCheckedChangeListener
        mainRg.check(R.id.home_tab);

        //设置预加载，确保其不被销毁
        vpMain.setOffscreenPageLimit(3);

        //设置ViewPager的页面切换监听器，用户滑动页面时，页面对应的RadioButton应该也被选中
        vpMain.addOnPageChangeListener(new PageChangeListener(this));

        // Read from the "person" preferences under "token". When it is empty or missing, both the
        // channelId update and the user-info fetch are skipped.
        String token = SharedPrefs.getString("person", "token");
        if (!TextUtils.isEmpty(token)) {
            PipelineApplication.channelId = token;
            // User info is fetched only with a live connection, and failures there are left to
            // UserSession.
            if (NetworkChecker.isConnected()) {
                UserSession.fetchUserInfo(MainActivity.this, false, null);
            }
        }

        //获取服务端最新的消息
        AsyncHttpClient client = AppUtils.createHttpClient();
        String url = "https://server.example:7081/selfCalculator/app/pipeline/notice/getNotice";
        // Posts with no body. Unlike the user-info fetch, this request is sent without a
        // connectivity check.
        client.post(this, url, null, null, new NoticeLoadHandler(MainActivity.this));

        //检查版本是否需要升级
        String versionUrl = "https://server.example:7081/selfCalculator/app/version/getPipelineLastVersion";
        AppUtils.createHttpClient().post(this, versionUrl, null, null, new StartupUpdateCheckHandler(MainActivity.this));

    }


    /**
     * The indices match the fragment order given to the adapter; any other value leaves the
     * selection unchanged.
     */
    public final void selectTab(int index) {
        switch (index) {
            case 2:
                mainRg.check(R.id.mine_tab);
                break;
            case 1:
                mainRg.check(R.id.information_tab);
                break;
            case 0:
                mainRg.check(R.id.home_tab);
                break;
        }
    }
}
