/*
 * Drives a screen with two panels, typed "WX" and "B", that speak a money amount now, after a
 * delay, or turn it into a device ringtone. A click goes through onViewClicked. It then goes
 * either to playAnnouncement, or to showInputDialog and countDown, which later call
 * playAnnouncement. Ring buttons compose an audio file and pass it to setMyNotification, which
 * shows either a permission prompt or showSingleChoiceDialog; that dialog writes the file into
 * MediaStore and sets it as a system default. Paid features are gated by preference checks. Shared
 * state is the single timer and its second counter, the dialog's yourChoice, and the "zorw"
 * preference written before playback.
 */
package com.example.mp.zandwring.fragments;

import android.app.Fragment;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.mp.zandwring.R;
import com.example.mp.zandwring.activitys.PayActivity;
import com.example.mp.zandwring.play.AudioComposeHelper;
import com.example.mp.zandwring.play.AudioPlayer;
import com.example.mp.zandwring.play.NumberToMoneyUtils;
import com.example.mp.zandwring.util.DateUtils;
import com.example.mp.zandwring.util.PrefUtils;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends Fragment {

    Unbinder unbinder;

    @BindView(R.id.ed_wx)
    EditText edWx;
    @BindView(R.id.bt_wx_ring)
    Button btWxRing;
    @BindView(R.id.bt_wx_bf_100w)
    Button btWxBf100w;
    @BindView(R.id.bt_wx_bf_10w)
    Button btWxBf10w;
    @BindView(R.id.bt_wx_bf_1w)
    Button btWxBf1w;
    @BindView(R.id.bt_wx_bf_zdy)
    Button btWxBfZdy;
    @BindView(R.id.bt_wx_ycbf_100w)
    Button btWxYcbf100w;
    @BindView(R.id.bt_wx_ycbf_10w)
    Button btWxYcbf10w;
    @BindView(R.id.bt_wx_ycbf_1w)
    Button btWxYcbf1w;
    @BindView(R.id.bt_wx_ycbf_zdy)
    Button btWxYcbfZdy;
    @BindView(R.id.ed_zfb)
    EditText edZfb;
    @BindView(R.id.bt_zfb_ring)
    Button btZfbRing;
    @BindView(R.id.bt_zfb_bf_100w)
    Button btZfbBf100w;
    @BindView(R.id.bt_zfb_bf_10w)
    Button btZfbBf10w;
    @BindView(R.id.bt_zfb_bf_1w)
    Button btZfbBf1w;
    @BindView(R.id.bt_zfb_bf_zdy)
    Button btZfbBfZdy;
    @BindView(R.id.bt_zfb_ycbf_100w)
    Button btZfbYcbf100w;
    @BindView(R.id.bt_zfb_ycbf_10w)
    Button btZfbYcbf10w;
    @BindView(R.id.bt_zfb_ycbf_1w)
    Button btZfbYcbf1w;
    @BindView(R.id.bt_zfb_ycbf_zdy)
    Button btZfbYcbfZdy;

    /**
     * At most one countdown runs at a time: countDown cancels the previous Timer before replacing
     * it, and onDestroyView cancels the current one.
     */
    Timer timer;

    /**
     * Seconds left before the delayed announcement; countDown writes it on the UI thread and the
     * Timer thread decrements it on each tick.
     */
    int second = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        // Binding has to come before init and before any click, because the handlers read edWx and
        // edZfb.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel(); // a pending delayed announcement ends with the screen
        }
        unbinder.unbind();
    }

    /**
     * One handler for all eighteen buttons, dispatched by view id. Both panels follow the same
     * pattern: the fixed buttons pass "1000000", "100000" or "10000" as the amount string, and the
     * custom buttons pass the trimmed text of the panel's field. The second argument, "WX" or "B",
     * is the panel type passed on with the amount.
     */
    @OnClick({R.id.bt_wx_bf_100w, R.id.bt_wx_bf_10w, R.id.bt_wx_bf_1w, R.id.bt_wx_bf_zdy, R.id.bt_wx_ring, R.id.bt_wx_ycbf_100w, R.id.bt_wx_ycbf_10w, R.id.bt_wx_ycbf_1w, R.id.bt_wx_ycbf_zdy, R.id.bt_zfb_bf_100w, R.id.bt_zfb_bf_10w, R.id.bt_zfb_bf_1w, R.id.bt_zfb_bf_zdy, R.id.bt_zfb_ring, R.id.bt_zfb_ycbf_100w, R.id.bt_zfb_ycbf_10w, R.id.bt_zfb_ycbf_1w, R.id.bt_zfb_ycbf_zdy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_wx_bf_100w:
                playAnnouncement("1000000", "WX");
                break;
            case R.id.bt_wx_bf_10w:
                playAnnouncement("100000", "WX");
                break;
            case R.id.bt_wx_bf_1w:
                playAnnouncement("10000", "WX");
                break;
            case R.id.bt_wx_bf_zdy:
                // The empty check runs on the untrimmed text, so a field holding only spaces
                // passes it and is then trimmed to an empty amount.
                if (edWx.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_SHORT).show();
                } else {
                    playAnnouncement(edWx.getText().toString().trim(), "WX");
                }
                break;
            case R.id.bt_wx_ring:
                if (edWx.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_SHORT).show();
                } else {
                    // The type is stored under zorw here because this branch does not go through
                    // playAnnouncement, which is where the other buttons store it.
                    PrefUtils.putString(getActivity(), "zorw", "WX");
                    try {
                        // toMoneyUnit converts the typed amount into the form AudioComposeHelper
                        // takes, and getAudioFile returns the composed file. An IOException ends
                        // this branch with a failure toast, and no dialog is shown.
                        File file = new AudioComposeHelper(getActivity(), NumberToMoneyUtils.toMoneyUnit(getActivity(), edWx.getText().toString().trim())).getAudioFile();
                        setMyNotification(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "铃声生成失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.bt_wx_ycbf_100w:
                // The delayed variants open the seconds prompt; the amount and type are captured
                // there and used only when the countdown reaches zero.
                showInputDialog("1000000", "WX");
                break;
            case R.id.bt_wx_ycbf_10w:

                showInputDialog("100000", "WX");
                break;
            case R.id.bt_wx_ycbf_1w:

                showInputDialog("10000", "WX");
                break;
            case R.id.bt_wx_ycbf_zdy:
                if (edWx.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_SHORT).show();
                } else {
                    showInputDialog(edWx.getText().toString().trim(), "WX");
                }
                break;
            case R.id.bt_zfb_bf_100w:
                playAnnouncement("1000000", "B");

                break;
            case R.id.bt_zfb_bf_10w:
                playAnnouncement("100000", "B");

                break;
            case R.id.bt_zfb_bf_1w:
                playAnnouncement("10000", "B");

                break;
            case R.id.bt_zfb_bf_zdy:
                if (edZfb.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_SHORT).show();
                } else {
                    playAnnouncement(edZfb.getText().toString().trim(), "B");
                }
                break;
            case R.id.bt_zfb_ring:
                if (edZfb.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_SHORT).show();
                } else {
                    // Same steps as the other panel's ring branch, with type "B".
                    PrefUtils.putString(getActivity(), "zorw", "B");
                    try {
                        File file = new AudioComposeHelper(getActivity(), NumberToMoneyUtils.toMoneyUnit(getActivity(), edZfb.getText().toString().trim())).getAudioFile();
                        setMyNotification(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "铃声生成失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.bt_zfb_ycbf_100w:
                showInputDialog("1000000", "B");

                break;
            case R.id.bt_zfb_ycbf_10w:
                showInputDialog("100000", "B");

                break;
            case R.id.bt_zfb_ycbf_1w:
                showInputDialog("10000", "B");

                break;
            case R.id.bt_zfb_ycbf_zdy:
                if (edZfb.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_SHORT).show();
                } else {
                    showInputDialog(edZfb.getText().toString().trim(), "B");
                }
                break;
        }
    }

    /**
     * Called once per onCreateView, after binding; its body is empty.
     */
    private void init() {

    }

    /**
     * Looks up the default notification sound URI and plays it once through a Ringtone.
     */
    private void showRing() {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(getActivity(), notification);
        r.play();
    }

    int yourChoice;//选中的铃声类型，0来电铃声，1闹钟，2通知铃声，3全部

    /**
     * Shown instead of the choice dialog when the app may not write system settings. OK opens the
     * system settings page for this package with request code 200; Close only dismisses the
     * dialog.
     */
    private void showNormalDialog() {
        final android.app.AlertDialog.Builder normalDialog =
                new android.app.AlertDialog.Builder(getActivity());
        normalDialog.setTitle("温馨提示");
        normalDialog.setMessage("请手动开启铃声设置的权限再设置铃声，点击确认跳转");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getActivity().getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityForResult(intent, 200);
                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * Schedules one delayed announcement. The task runs at once and then every 1000 ms, and it
     * checks for zero before decrementing. A start value of 3 therefore decrements at 0 s, 1 s and
     * 2 s and plays at about 3 s; a start value of 0 plays on the first run.
     */
    private void countDown(final int second, final String yuan, final String zorw) {
        // Cancelling first makes a new delay replace a pending one instead of running beside it.
        if (timer != null) {
            timer.cancel();
        }
        this.second = second;
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                // Reads the field rather than the final parameter of the same name, because only
                // the field counts down.
                if (HomeFragment.this.second == 0) {
                    playAnnouncement(yuan, zorw);

                    // Stops further ticks after playing; the decrement below still runs once more
                    // on this tick.
                    timer.cancel();
                }
                HomeFragment.this.second--;
            }
        };
        timer.scheduleAtFixedRate(task, 0, 1000);
    }

    /**
     * This gate is shared by the instant and delayed paths. It plays when huiyuan holds anything
     * other than its default "no", or when DateUtils.judgeCurrTime returns true for the value
     * stored under daoqishijian. Otherwise it opens PayActivity and shows a toast.
     */
    private void playAnnouncement(String amount, String type) {
        if (!PrefUtils.getString(getActivity(), "huiyuan", "no").equals("no") || DateUtils.judgeCurrTime(PrefUtils.getString(getActivity(), "daoqishijian", "2020-05-19 13:26:17"))) {
            // The type is stored under zorw right before startPlay, which receives only the amount
            // string.
            PrefUtils.putString(getActivity(), "zorw", type);
            AudioPlayer.getInstance().startPlay(getActivity(), amount);
        } else {
            startActivity(new Intent(getActivity(), PayActivity.class));
            Toast.makeText(getActivity(), "请先开通会员后使用此功能", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Applies the same gate as playAnnouncement when the prompt opens; when the countdown ends,
     * its playAnnouncement call checks the gate again.
     */
    private void showInputDialog(final String yuan, final String zorw) {
        /*@setView 装入一个EditView
         */
        if (!PrefUtils.getString(getActivity(), "huiyuan", "no").equals("no") || DateUtils.judgeCurrTime(PrefUtils.getString(getActivity(), "daoqishijian", "2020-05-19 13:26:17"))) {
            final EditText editText = new EditText(getActivity());
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            android.app.AlertDialog.Builder inputDialog =
                    new android.app.AlertDialog.Builder(getActivity());
            inputDialog.setTitle("请输入延迟的时间（秒）").setView(editText);
            inputDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Empty input, like input too large for an int, closes the dialog
                            // without scheduling anything and leaves any earlier countdown
                            // running.
                            if (!(editText.getText().toString().equals(""))) {
                                try {
                                    countDown(Integer.parseInt(editText.getText().toString()), yuan, zorw);
                                } catch (NumberFormatException e) {
                                    // more seconds than an int holds: treated like no input
                                }
                            }
                            dialog.cancel();
                        }
                    }).show();
        } else {
            startActivity(new Intent(getActivity(), PayActivity.class));
            Toast.makeText(getActivity(), "请先开通会员后使用此功能", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike playAnnouncement, this gate looks only at huiyuan, so the daoqishijian check does not
     * open this path. On Android M and later, the app also needs permission to write system
     * settings before the choice dialog is shown.
     */
    public void setMyNotification(File file) {
        if (PrefUtils.getString(getActivity(), "huiyuan", "no").equals("no")) {
            startActivity(new Intent(getActivity(), PayActivity.class));
            Toast.makeText(getActivity(), "请先开通会员后使用此功能", Toast.LENGTH_SHORT).show();

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The permission is checked here because
                // RingtoneManager.setActualDefaultRingtoneUri writes system settings.
                if (!Settings.System.canWrite(getActivity())) {
                    showNormalDialog();
                } else {
                    showSingleChoiceDialog(file);
                }
            } else {
                showSingleChoiceDialog(file);
            }

        }
    }

    /**
     * Lets the user pick which default sound to replace, then registers sdfile in MediaStore and
     * points the chosen default at the new entry.
     */
    private void showSingleChoiceDialog(final File sdfile) {
        final String[] items = {"来电铃声", "闹钟", "通知铃声", "全部"};
        // Reset on every call so each new dialog starts in step with its preselected first item,
        // even if the user presses OK without tapping.
        yourChoice = 0;
        android.app.AlertDialog.Builder singleChoiceDialog =
                new android.app.AlertDialog.Builder(getActivity());
        singleChoiceDialog.setTitle("请选择需要设置的内容");
        // 第二个参数是默认选项，此处设置为0
        singleChoiceDialog.setSingleChoiceItems(items, 0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Records the tapped index only; nothing is applied until OK is pressed.
                        yourChoice = which;
                    }
                });
        singleChoiceDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (yourChoice != -1) {
                            ContentValues values = new ContentValues();
                            //这里的sdfile就是创建的音乐文件
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) values.put(MediaStore.MediaColumns.DATA, sdfile.getAbsolutePath());
                            values.put(MediaStore.MediaColumns.TITLE, sdfile.getName());
                            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
                            // The flags mark the entry as ringtone, alarm or notification; index 3
                            // sets all three.
                            switch (yourChoice) {
                                case 0:
                                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                                    values.put(MediaStore.Audio.Media.IS_ALARM, false);
                                    break;
                                case 1:
                                    values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                                    values.put(MediaStore.Audio.Media.IS_ALARM, true);
                                    break;
                                case 2:
                                    values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                                    values.put(MediaStore.Audio.Media.IS_ALARM, false);
                                    break;
                                case 3:
                                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                                    values.put(MediaStore.Audio.Media.IS_ALARM, true);
                                    break;
                            }
                            // IS_MUSIC is set to false so the entry is not flagged as music.
                            values.put(MediaStore.Audio.Media.IS_MUSIC, false);

                            // getContentUriForPath chooses the external or internal audio table
                            // based on the file path.
                            Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdfile.getAbsolutePath());
                            Uri newUri = getActivity().getContentResolver().insert(uri, values);
                            if (newUri == null) { // MediaStore refused the file: nothing to set
                                Toast.makeText(getActivity(), "设置铃声失败！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // MediaStore takes no path there: copy the file in
                                try (java.io.OutputStream out = getActivity().getContentResolver().openOutputStream(newUri)) {
                                    java.nio.file.Files.copy(sdfile.toPath(), out);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Same index mapping as above: 0 is ringtone, 1 is alarm, 2 is
                            // notification, and 3 sets all three in turn.
                            switch (yourChoice) {
                                case 0:
                                    RingtoneManager.setActualDefaultRingtoneUri(getActivity(),
                                            RingtoneManager.TYPE_RINGTONE,
                                            newUri);
                                    break;
                                case 1:
                                    RingtoneManager.setActualDefaultRingtoneUri(getActivity(),
                                            RingtoneManager.TYPE_ALARM,
                                            newUri);

                                    break;
                                case 2:
                                    RingtoneManager.setActualDefaultRingtoneUri(getActivity(),
                                            RingtoneManager.TYPE_NOTIFICATION,
                                            newUri);

                                    break;
                                case 3:
                                    RingtoneManager.setActualDefaultRingtoneUri(getActivity(),
                                            RingtoneManager.TYPE_RINGTONE,
                                            newUri);
                                    RingtoneManager.setActualDefaultRingtoneUri(getActivity(),
                                            RingtoneManager.TYPE_ALARM,
                                            newUri);
                                    RingtoneManager.setActualDefaultRingtoneUri(getActivity(),
                                            RingtoneManager.TYPE_NOTIFICATION,
                                            newUri);
                                    break;
                            }
                            // The success toast appears for every choice once the insert has
                            // returned a URI, including when the copy above threw.
                            Toast.makeText(getActivity(), "设置通知铃声成功！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        singleChoiceDialog.show();
    }

}
