/*
 * Shows account details. When its view is created, it binds its widgets with ButterKnife,
 * subscribes to the default EventBus, and fills the user name, tvWxkf and a membership line from
 * values read through PrefUtils. A PlayFinish event later rewrites the membership line. Clicks
 * routed in from the binding either clear the password and go to LoginActivity, or open
 * PayActivity or ForUsActivity. onDestroyView undoes the registration and binding made in
 * onCreateView, so events arrive only while the view exists.
 */
package com.example.mp.zandwring.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.mp.zandwring.R;
import com.example.mp.zandwring.activitys.ForUsActivity;
import com.example.mp.zandwring.activitys.LoginActivity;
import com.example.mp.zandwring.activitys.PayActivity;
import com.example.mp.zandwring.util.MessageEvent;
import com.example.mp.zandwring.util.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends Fragment {
    /**
     * These widget fields are left unset here. MineFragment_ViewBinding assigns them during
     * ButterKnife.bind and sets them back to null on unbind.
     */
    ImageView imgNaoke;
    TextView mineUsername;
    TextView lasttime;
    TextView kftitle;
    TextView tvKfqq;
    RelativeLayout rlKf;
    TextView tvQQqun;
    RelativeLayout rlQQqun;
    TextView tvWxkf;
    RelativeLayout rlWxkf;
    Button tc;
    RelativeLayout rlCz;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_fragment, container, false);
        // Binding must come before init, which writes to the bound TextViews. The returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops events from arriving while the view is torn down. unbind then
        // nulls the widget fields.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * EventBus calls this on the posting thread by default, so the update is moved to the UI
     * thread before lasttime is touched. event.title must be non-null, because a switch on a null
     * String throws NullPointerException. Titles other than PlayFinish are ignored.
     */
    @Subscribe
    public void onMessageEvent(final MessageEvent event) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                switch (event.title) {
                    case "PlayFinish":
                        lasttime.setText("永久会员");
                        break;

                }
            }
        });
    }

    /**
     * Reads three string preferences with empty defaults, plus a membership flag that defaults to
     * "no". Only a stored value of exactly "yes" shows the fixed member text. Any other value
     * shows the expiry label followed by the stored daoqishijian string, which is empty when
     * unset.
     */
    private void init() {
        tvWxkf.setText(PrefUtils.getString(getActivity(), "wxkf", ""));
        mineUsername.setText(PrefUtils.getString(getActivity(), "username", ""));
        String huiyuan = PrefUtils.getString(getActivity(), "huiyuan", "no");
        if (huiyuan.equals("yes")) {
            lasttime.setText("永久会员");
        } else
            lasttime.setText("到期时间：" + PrefUtils.getString(getActivity(), "daoqishijian", ""));

    }

    /**
     * Receives clicks from the six views wired in the binding. rl_kf, rl_QQqun and rl_wxkf match
     * no case and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tc:
                // The stored password is cleared before LoginActivity opens and the host activity
                // finishes, so the back stack no longer holds this screen.
                PrefUtils.putString(getActivity(),"password","");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                break;
            case R.id.rl_cz:
                startActivity(new Intent(getActivity(), PayActivity.class));
                break;
            case R.id.rl_gywm:
                startActivity(new Intent(getActivity(), ForUsActivity.class));
                break;
        }
    }
}
