/*
 * Hosts a two-tab bottom navigation bar that switches between HomeFragment and MineFragment inside
 * R.id.fragment by hiding and showing them, and creates MineFragment only on the first visit to
 * its tab. Fragments are added with tags so that, after recreation, onCreate finds the restored
 * instances instead of adding duplicates. Every onResume fetches version data and passes it to
 * BaseAndroid.checkUpdate. Back finishes at once when the launching intent carries "souge";
 * otherwise it takes two presses within two seconds to end the process.
 */
package com.example.mp.zandwring.activitys;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.example.mp.zandwring.R;
import com.example.mp.zandwring.beans.VersionBoy;
import com.example.mp.zandwring.fragments.HomeFragment;
import com.example.mp.zandwring.fragments.MineFragment;
import com.example.mp.zandwring.net.BaseObserver;
import com.example.mp.zandwring.net.CMBoy;
import com.example.mp.zandwring.net.NetClient;
import com.example.mp.zandwring.util.PrefUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import luo.library.base.base.BaseAndroid;

public class MainActivity extends AppCompatActivity {


    /**
     * Filled by MainActivity_ViewBinding during ButterKnife.bind.
     */
    FrameLayout fragment;
    BottomNavigationBar bottomNavigationBar;
    /**
     * Either looked up by tag on restore or created on demand; null means not yet added.
     * mineFragment stays null until tab 1 is first selected.
     */
    HomeFragment homeFragment;
    MineFragment mineFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate restores the fragments, so they are looked up after it.
        FragmentManager fm = getFragmentManager();
        // savedInstanceState is non-null only on recreation. The tags looked up here must match
        // those used in add, so that setDefaultFragment skips adding a second home.
        if (savedInstanceState!=null){
            homeFragment = (HomeFragment) fm.findFragmentByTag("homeFragment");
            mineFragment = (MineFragment) fm.findFragmentByTag("mineFragment");
        }
        setContentView(R.layout.activity_mmain);
        ButterKnife.bind(this);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // init runs only in portrait, as in LoginActivity.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            init();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    // Runs on every resume, including a return from another screen, so the update check repeats
    // each time.
    versGet();
    }



    private void init() {
        initBNB();
        setDefaultFragment();
    }

    private void initBNB() {


        bottomNavigationBar
                .setMode(BottomNavigationBar.MODE_DEFAULT)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavigationBar
                .setActiveColor(R.color.zhuti)//选中颜色,切换效果
                .setInActiveColor("#8e8e8e")//未选中颜色
                .setBarBackgroundColor(R.color.white);//控件背景颜色

        // Position 0 is selected first to match homeFragment, which setDefaultFragment shows.
        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.home, "首页").setInactiveIcon(ContextCompat.getDrawable(this,R.drawable.home2)))
                .addItem(new BottomNavigationItem(R.drawable.mine, "我的").setInactiveIcon(ContextCompat.getDrawable(this,R.drawable.mine2)))
                .setFirstSelectedPosition(0)
                .initialise();

        //监听标签切换事件
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Each selection builds a new transaction. hideFragment hides every existing
                // fragment, and the chosen one is shown after that, so only it ends up visible.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                switch (position) {
                    case 0:
                        hideFragment(ft);
                        ft.show(homeFragment);
                        ft.commit();
                        break;
                    case 1:
                        // Created once and added with its tag, so later selections and restores
                        // reuse the same instance.
                        if (mineFragment == null) {
                            mineFragment = new MineFragment();
                            ft.add(R.id.fragment, mineFragment, "mineFragment");
                        }
                        hideFragment(ft);
                        ft.show(mineFragment);
                        ft.commit();
                        break;
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    /**
     * Returns early when onCreate found a restored home; otherwise it adds a new one under the tag
     * that onCreate looks up.
     */
    private void setDefaultFragment() {
        if (homeFragment != null) {
            return; // restored with the saved state
        }
        homeFragment = new HomeFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.fragment, homeFragment, "homeFragment");
        transaction.commit();
    }

    /**
     * 隐藏碎片
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }

    }


    /**
     * 按两次退出程序
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; every other key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            String s = getIntent().getStringExtra("souge");
            // When the launching intent carries a "souge" extra, back simply finishes this
            // activity without the two-press check.
            if (s != null) {
                finish();
                return true;
            }
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exit() {

        // exitTime starts at 0, so the first press always shows the toast. For example, a press at
        // t stores t; a second press at t+1500 is within 2000 and exits, while one at t+2500 shows
        // the toast again and resets the time.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();

        } else {
            finish();
            // System.exit(0) ends the whole process after finishing, not just this activity.
            System.exit(0);
        }
    }

    /**
     * Trims the response before parsing, stores the url under "gxurl", then passes version, url
     * and instructions to checkUpdate. On error no action is taken.
     */
    private void versGet() {
        NetClient.getInstances().getTravelApi().get_Vers()
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新
                .subscribe(new BaseObserver("更新检测") {
                    @Override
                    protected void onHandleSuccess(CMBoy result, String data) {
                        VersionBoy versionBoy = new Gson().fromJson(data.trim(), VersionBoy.class);
                        PrefUtils.putString(MainActivity.this, "gxurl", versionBoy.getData().getUrl());
                        BaseAndroid.checkUpdate(MainActivity.this, versionBoy.getData().getVersion(),
                                versionBoy.getData().getUrl(), versionBoy.getData().getInstructions(), true, false);
                    }

                    @Override
                    protected void onHandleError(CMBoy result) {
                    }
                });
    }


}
