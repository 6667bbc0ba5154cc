/*
 * Shows a task screen: on creation it wires two recycler lists and the sign-in button, then posts
 * one request whose JSON reply drives all the views. The reply fills the shared taskInfo field and
 * the signInItems and shareItems lists that the two adapters display, and it decides whether the
 * sign-in button is enabled. Tapping sign-in goes to requestSignIn, which opens LoginActivity when
 * no cached user exists. receiveReward claims one reward and, on success, reloads the whole screen
 * through loadTaskInfo. Two static helpers pick the images for the seven weekly reward and sign-in
 * slots.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.base.PipelineApplication;
import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;
import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import app.core.AdapterItemClickListener;
import app.core.AppUtils;
import app.core.BackClickListener;
import app.core.ScreenClickListener;
import app.core.BaseActivity;
import app.core.CallbackHandler;
import app.core.CommonUtils;
import app.core.DialogCallbacks;
import app.core.DialogHolder;
import app.core.JsonResponseHandler;
import app.core.ResourceStrings;
import app.core.ShareInfoBean;
import app.core.ShareItemListener;
import app.core.ShareTaskAdapter;
import app.core.ShareTaskClickListener;
import app.core.SignInResponseHandler;
import app.core.SignInRewardItem;
import app.core.SignInTaskAdapter;
import app.core.TaskInfo;
import app.core.UserProfile;
import app.core.UserSession;
import app.core.ViewClickHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields marked with BindView are filled by ButterKnife.bind in onCreate, so none of them may
 * be used before that call.
 */
public class TaskActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView backIv;
    @BindView(R.id.tv_all_sign_in_count)
    public TextView allSignInCountTv;
    @BindView(R.id.iv_reward_1)
    public ImageView reward1Iv;
    @BindView(R.id.iv_reward_2)
    public ImageView reward2Iv;
    @BindView(R.id.iv_reward_3)
    public ImageView reward3Iv;
    @BindView(R.id.iv_reward_4)
    public ImageView reward4Iv;
    @BindView(R.id.iv_reward_5)
    public ImageView reward5Iv;
    @BindView(R.id.iv_reward_6)
    public ImageView reward6Iv;
    @BindView(R.id.iv_reward_7)
    public ImageView reward7Iv;
    @BindView(R.id.iv_sign_in_1)
    public ImageView signIn1Iv;
    @BindView(R.id.iv_sign_in_2)
    public ImageView signIn2Iv;
    @BindView(R.id.iv_sign_in_3)
    public ImageView signIn3Iv;
    @BindView(R.id.iv_sign_in_4)
    public ImageView signIn4Iv;
    @BindView(R.id.iv_sign_in_5)
    public ImageView signIn5Iv;
    @BindView(R.id.iv_sign_in_6)
    public ImageView signIn6Iv;
    @BindView(R.id.iv_sign_in_7)
    public ImageView signIn7Iv;
    @BindView(R.id.iv_sign_in_mark_1)
    public ImageView signInMark1Iv;
    @BindView(R.id.iv_sign_in_mark_2)
    public ImageView signInMark2Iv;
    @BindView(R.id.iv_sign_in_mark_3)
    public ImageView signInMark3Iv;
    @BindView(R.id.iv_sign_in_mark_4)
    public ImageView signInMark4Iv;
    @BindView(R.id.iv_sign_in_mark_5)
    public ImageView signInMark5Iv;
    @BindView(R.id.iv_sign_in_mark_6)
    public ImageView signInMark6Iv;
    @BindView(R.id.iv_sign_in_mark_7)
    public ImageView signInMark7Iv;
    @BindView(R.id.tv_sign_in_1)
    public TextView signIn1Tv;
    @BindView(R.id.tv_sign_in_2)
    public TextView signIn2Tv;
    @BindView(R.id.tv_sign_in_3)
    public TextView signIn3Tv;
    @BindView(R.id.tv_sign_in_4)
    public TextView signIn4Tv;
    @BindView(R.id.tv_sign_in_5)
    public TextView signIn5Tv;
    @BindView(R.id.tv_sign_in_6)
    public TextView signIn6Tv;
    @BindView(R.id.tv_sign_in_7)
    public TextView signIn7Tv;
    @BindView(R.id.tv_sign_in)
    public TextView signInTv;
    @BindView(R.id.rv_sign_in_task)
    public RecyclerView signInTaskRv;
    @BindView(R.id.tv_share_task_illustrate)
    public TextView shareTaskIllustrateTv;
    @BindView(R.id.rv_share_task)
    public RecyclerView shareTaskRv;
    /**
     * Cached user read once in onCreate. Null means no signed-in user: loadTaskInfo then picks the
     * token-free URL and requestSignIn sends taps to login.
     */
    public UserProfile userInfo;

    /**
     * Set before a sign-in post and checked so that repeated taps do not send a second request. In
     * this class it is cleared only when the loading dialog cannot be shown.
     */
    public boolean signInRequesting;
    /**
     * Last parsed reply, replaced as a whole on every successful load and null until the first
     * one.
     */
    public TaskInfo taskInfo;
    public SignInTaskAdapter signInAdapter;
    /**
     * Raw list handed to signInAdapter in onCreate and again after each load. It is cleared and
     * refilled in place, so the adapter keeps the same instance.
     */
    public ArrayList signInItems = new ArrayList();
    public ShareTaskAdapter shareTaskAdapter;
    /**
     * Share rows for shareTaskAdapter, refilled in place after each successful load just like
     * signInItems.
     */
    public ArrayList shareItems = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        // Must follow setContentView so that the annotated views already exist; every field use
        // below depends on it.
        ButterKnife.bind(this);
        // Read before loadTaskInfo, which chooses its endpoint from this value.
        this.userInfo = UserSession.loadCachedUser();
        this.signInAdapter = new SignInTaskAdapter(this.signInItems);
        // The callback and listener objects each hold this activity, so taps on adapter items can
        // reach it.
        this.signInAdapter.callback = new AdapterItemClickListener(this, 11);
        this.signInAdapter.listener = new CallbackHandler(this, 9);
        // Vertical and not reversed, so the rows appear in the same order as the reply lists.
        this.signInTaskRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.signInTaskRv.setAdapter(this.signInAdapter);
        this.shareTaskAdapter = new ShareTaskAdapter(this.shareItems);
        this.shareTaskAdapter.callback = new ShareTaskClickListener(this, 12);
        this.shareTaskAdapter.listener = new ShareItemListener(this, 7);
        this.shareTaskRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.shareTaskRv.setAdapter(this.shareTaskAdapter);
        this.signInTv.setClickable(false);
        // Sends the only request that fills the screen. Until it succeeds the lists stay empty and
        // the reward and sign-in slots keep their layout defaults.
        loadTaskInfo();
        this.backIv.setOnClickListener(new BackClickListener(this, 11));
        this.signInTv.setOnClickListener(new ScreenClickListener(this, 11));
        this.shareTaskIllustrateTv.setOnClickListener(new ViewClickHandler(this, 12));
    }

    /**
     * Posts to the task-info endpoint and, when the body code is 200, rebuilds taskInfo, the
     * sign-in button, the total count, the seven weekly slots and both lists. Nothing is sent when
     * showLoading returns false. Both callbacks close the loading dialog through
     * DialogHolder.dismissCurrent.
     */
    public final void loadTaskInfo() {
        AsyncHttpClient client;
        if (CommonUtils.showLoading(this, ResourceStrings.getString(R.string.requesting))) {
            client = AppUtils.createHttpClient();
            // An empty channel id sends the request with no token header at all.
            if (!TextUtils.isEmpty(PipelineApplication.channelId)) {
                client.addHeader("token", PipelineApplication.channelId);
            }
            // AsyncHttpClient takes this value in milliseconds, so each request waits at most
            // three seconds.
            client.setTimeout(3000);
            JsonResponseHandler jsonResponseHandler = new JsonResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // On failure only the dialog is closed; the views keep whatever they last
                    // showed.
                    DialogHolder.dismissCurrent();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    DialogHolder.dismissCurrent();
                    try {
                        // The code checked here is the one in the JSON body, not the HTTP status.
                        // Any other value leaves the screen unchanged and shows no message.
                        if (response.getInt("code") == 200) {
                            JSONObject jobj = response.getJSONObject("data");
                            // getJSONArray throws JSONException when the key is missing or is not
                            // an array. That jumps to the catch below and skips every view update,
                            // so all three lists must be present.
                            JSONArray weekRewardArr = jobj.getJSONArray("weekRewardList");
                            ArrayList<TaskInfo.WeekReward> weekRewardList = new ArrayList<>();
                            if (weekRewardArr != null) {
                                if (weekRewardArr.length() > 0) {
                                    for (int i = 0; i < weekRewardArr.length(); i++) {
                                        // Each entry needs an integer weekNumber and a numeric
                                        // reward; week numbers 1 to 7 later pick a slot.
                                        TaskInfo.WeekReward rb = TaskInfo.WeekReward.builder().weekNumber(weekRewardArr.getJSONObject(i).getInt("weekNumber")).reward(weekRewardArr.getJSONObject(i).getDouble("reward")).build();
                                        weekRewardList.add(rb);
                                    }
                                }
                            }
                            JSONArray signInRewardArr = jobj.getJSONArray("accumulateSignInRewardList");
                            ArrayList<TaskInfo.AccumulateSignInReward> signInRewardList = new ArrayList<>();
                            if (signInRewardArr != null) {
                                if (signInRewardArr.length() > 0) {
                                    for (int i = 0; i < signInRewardArr.length(); i++) {
                                        // isReceived is kept as an int, exactly as the server
                                        // sends it.
                                        TaskInfo.AccumulateSignInReward rb = TaskInfo.AccumulateSignInReward.builder().id(signInRewardArr.getJSONObject(i).getLong("id")).standardDays(signInRewardArr.getJSONObject(i).getInt("standardDays")).rewardDays(signInRewardArr.getJSONObject(i).getInt("rewardDays")).isReceived(signInRewardArr.getJSONObject(i).getInt("isReceived")).build();
                                        signInRewardList.add(rb);
                                    }
                                }
                            }
                            JSONArray shareArr = jobj.getJSONArray("accumulateShareRewardList");
                            ArrayList<TaskInfo.AccumulateShareReward> shareRewardList = new ArrayList<>();
                            if (shareArr != null) {
                                if (shareArr.length() > 0) {
                                    for (int i = 0; i < shareArr.length(); i++) {
                                        TaskInfo.AccumulateShareReward rb = TaskInfo.AccumulateShareReward.builder().id(shareArr.getJSONObject(i).getLong("id")).standardShareTimes(shareArr.getJSONObject(i).getInt("standardShareTimes")).rewardDays(shareArr.getJSONObject(i).getInt("rewardDays")).isReceived(shareArr.getJSONObject(i).getInt("isReceived")).build();
                                        shareRewardList.add(rb);
                                    }
                                }
                            }
                            // The JSON keys weekSignInDays, allSignInDays and allShareTimes are
                            // stored under the builder names weekSignInCount, allSignInCount and
                            // allShareCount.
                            taskInfo = TaskInfo.builder().isTodaySignIn(jobj.getInt("isTodaySignIn")).weekSignInCount(jobj.getInt("weekSignInDays")).allSignInCount(jobj.getInt("allSignInDays")).allShareCount(jobj.getInt("allShareTimes")).weekRewardList(weekRewardList).accumulateSignInRewardList(signInRewardList).accumulateShareRewardList(shareRewardList).build();
                            // A value of 0 means not signed in today, so the button becomes
                            // clickable with the sign-in text. Any other value disables it and
                            // shows the already-signed style.
                            if (taskInfo.getIsTodaySignIn() == 0) {
                                signInTv.setClickable(true);
                                signInTv.setText(R.string.sign_in);
                                signInTv.setTextColor(ResourceStrings.getColor(R.color.black));
                                signInTv.setBackground(ResourceStrings.getDrawable(R.drawable.bg_un_sign_in));

                            } else {
                                signInTv.setClickable(false);
                                signInTv.setText(R.string.today_already_sign_in);
                                signInTv.setTextColor(ResourceStrings.getColor(R.color.gray1));
                                signInTv.setBackground(ResourceStrings.getDrawable(R.drawable.bg_already_sign_in));
                            }
                            allSignInCountTv.setText(String.valueOf(taskInfo.getAllSignInCount()));
                            // Collects every weekNumber present in weekRewardList so that
                            // setSignInIcon can give those days the vip images.
                            ArrayList<Integer> signedWeekNum = new ArrayList<>();
                            for (int i = 0; i < taskInfo.getWeekRewardList().size(); i++) {
                                signedWeekNum.add(taskInfo.getWeekRewardList().get(i).getWeekNumber());
                                // Numbers outside 1 to 7 are still added to signedWeekNum but
                                // change no reward image. Slots with no entry keep their
                                // visibility from the layout.
                                switch (taskInfo.getWeekRewardList().get(i).getWeekNumber()) {
                                    case 1:
                                        setRewardIcon(TaskActivity.this, reward1Iv, taskInfo.getWeekRewardList().get(i).getReward());

                                        break;
                                    case 2:
                                        setRewardIcon(TaskActivity.this, reward2Iv, taskInfo.getWeekRewardList().get(i).getReward());

                                        break;
                                    case 3:
                                        setRewardIcon(TaskActivity.this, reward3Iv, taskInfo.getWeekRewardList().get(i).getReward());

                                        break;
                                    case 4:
                                        setRewardIcon(TaskActivity.this, reward4Iv, taskInfo.getWeekRewardList().get(i).getReward());

                                        break;
                                    case 5:
                                        setRewardIcon(TaskActivity.this, reward5Iv, taskInfo.getWeekRewardList().get(i).getReward());

                                        break;
                                    case 6:
                                        setRewardIcon(TaskActivity.this, reward6Iv, taskInfo.getWeekRewardList().get(i).getReward());

                                        break;
                                    case 7:
                                        setRewardIcon(TaskActivity.this, reward7Iv, taskInfo.getWeekRewardList().get(i).getReward());

                                        break;
                                    default:

                                        break;
                                }
                            }
                            // A slot counts as signed once weekSignInCount reaches its position.
                            // Example: with a count of 3 and week numbers 2 and 5 listed, slot 1
                            // shows the plain signed image, slot 2 the vip signed image, slot 5
                            // the vip unsigned image with its text, and slots 4, 6 and 7 the plain
                            // unsigned image.
                            setSignInIcon(TaskActivity.this, signIn1Iv, signInMark1Iv, signIn1Tv, signedWeekNum.contains(1), taskInfo.getWeekSignInCount() >= 1);
                            setSignInIcon(TaskActivity.this, signIn2Iv, signInMark2Iv, signIn2Tv, signedWeekNum.contains(2), taskInfo.getWeekSignInCount() >= 2);
                            setSignInIcon(TaskActivity.this, signIn3Iv, signInMark3Iv, signIn3Tv, signedWeekNum.contains(3), taskInfo.getWeekSignInCount() >= 3);
                            setSignInIcon(TaskActivity.this, signIn4Iv, signInMark4Iv, signIn4Tv, signedWeekNum.contains(4), taskInfo.getWeekSignInCount() >= 4);
                            setSignInIcon(TaskActivity.this, signIn5Iv, signInMark5Iv, signIn5Tv, signedWeekNum.contains(5), taskInfo.getWeekSignInCount() >= 5);
                            setSignInIcon(TaskActivity.this, signIn6Iv, signInMark6Iv, signIn6Tv, signedWeekNum.contains(6), taskInfo.getWeekSignInCount() >= 6);
                            setSignInIcon(TaskActivity.this, signIn7Iv, signInMark7Iv, signIn7Tv, signedWeekNum.contains(7), taskInfo.getWeekSignInCount() >= 7);

                            // Cleared and refilled in place because the adapter holds this same
                            // list. Each item also copies allSignInDays and isTodaySignIn from the
                            // reply.
                            signInItems.clear();
                            for (int i = 0; i < signInRewardList.size(); i++) {
                                TaskInfo.AccumulateSignInReward ar = signInRewardList.get(i);
                                SignInRewardItem item = SignInRewardItem.builder().id(ar.getId()).standardDays(ar.getStandardDays()).rewardDays(ar.getRewardDays()).isReceived(ar.getIsReceived()).allSignInDays(taskInfo.getAllSignInCount()).isTodaySignIn(taskInfo.getIsTodaySignIn()).build();
                                signInItems.add(item);

                            }
                            signInAdapter.items = signInItems;
                            // notifyDataSetChanged redraws every row, since any part of the list
                            // may have changed.
                            signInAdapter.notifyDataSetChanged();

                            //分享任务

                            shareItems.clear();
                            for (int i = 0; i < shareRewardList.size(); i++) {
                                TaskInfo.AccumulateShareReward ar = shareRewardList.get(i);
                                // Each share row also copies the total allShareTimes from the
                                // reply next to its own threshold.
                                ShareInfoBean item = ShareInfoBean.builder().id(ar.getId()).standardShareTimes(ar.getStandardShareTimes()).rewardDays(ar.getRewardDays()).isReceived(ar.getIsReceived()).allShareTimes(taskInfo.getAllShareCount()).build();
                                shareItems.add(item);

                            }
                            shareTaskAdapter.items = shareItems;
                            shareTaskAdapter.notifyDataSetChanged();

                        }
                    } catch (JSONException e) {
                        // A malformed reply is only printed. The dialog was already dismissed
                        // above, so the user keeps seeing the previous state.
                        e.printStackTrace();
                    }
                }
            };
            // Without a cached user the token-free endpoint is used; otherwise the token endpoint
            // is used.
            String url = (userInfo == null) ? "https://api.server.example:7081/selfCalculator/app/pipeline/task/getTaskInfoWithoutToken" :
                    "https://api.server.example:7081/selfCalculator/app/pipeline/task/getTaskInfo";
            // The post sends no body and no content type. The handler runs for both success and
            // failure.
            client.post(this, url, null, null, jsonResponseHandler);
        }
    }

    /**
     * Handles a sign-in tap. With no cached user it opens LoginActivity and sends nothing.
     * Otherwise it disables the button and posts one sign-in request handled by
     * SignInResponseHandler.
     */
    public final void requestSignIn() {
        if (userInfo == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // The button is disabled before the flag is checked, so a tap that arrives while a request
        // is running also leaves the button unclickable.
        signInTv.setClickable(false);
        // ignore taps while a sign-in request is already running
        if (!signInRequesting) {
            signInRequesting = true;
            // If the loading dialog cannot be shown, the request is dropped and both the flag and
            // the button are restored so the user can tap again.
            if (!CommonUtils.showLoading(this, ResourceStrings.getString(R.string.requesting))) {
                signInRequesting = false;
                signInTv.setClickable(true);
            } else {
                AsyncHttpClient client = AppUtils.createHttpClient();
                client.addHeader("token", PipelineApplication.channelId);
                client.setTimeout(3000);
                // The reply goes to SignInResponseHandler, which is given this activity.
                client.post(this, "https://api.server.example:7081/selfCalculator/app/pipeline/task/signIn", null, null,
                        new SignInResponseHandler(this));
            }
        }
    }

    /**
     * Claims one reward. Type 1 targets the sign-in reward endpoint and any other value targets
     * the share reward endpoint. The id is sent as a query parameter, so rewardId 42 gives a URL
     * ending in ?rewardId=42, and a null id is joined in as the text null.
     */
    public final void receiveReward(Long rewardId, int type) {
        AsyncHttpClient client;
        String url = type == 1 ? "https://api.server.example:7081/selfCalculator/app/pipeline/task/receiveSignInReword" :
                "https://api.server.example:7081/selfCalculator/app/pipeline/task/receiveShareReword";
        if (CommonUtils.showLoading(this, ResourceStrings.getString(R.string.requesting))) {
            client = AppUtils.createHttpClient();
            client.addHeader("token", PipelineApplication.channelId);
            client.setTimeout(3000);
            url = url + "?rewardId=" + rewardId;
            JsonResponseHandler jResponseHandler = new JsonResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    DialogHolder.dismissCurrent();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject jobj) {
                    super.onSuccess(statusCode, headers, jobj);
                    DialogHolder.dismissCurrent();

                    try {
                        // On body code 200 the screen is reloaded first, then a dialog shows the
                        // success title with the data string. Any other code shows msg as a toast
                        // instead.
                        if (jobj.getInt("code") == 200) {
                            // loadTaskInfo opens its own loading dialog, after this request's
                            // dialog was dismissed above.
                            loadTaskInfo();
                            PipelineDialog pipelineDialog = new PipelineDialog(TaskActivity.this,
                                    ResourceStrings.getString(R.string.reward_receive_success),
                                    jobj.getString("data"));

                            // The dismiss listener is given the same dialog it is attached to.
                            pipelineDialog.dismissListener = new DialogCallbacks(pipelineDialog);

                            pipelineDialog.show();
                        } else {
                            AppUtils.showToast(jobj.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            };
            client.post(this, url, null, null, jResponseHandler);
        }
    }

    /**
     * Makes the slot visible and picks an image by exact double equality with 0.2, 0.5, 1.0, 1.5
     * or 2.0. A JSON 0.2 read through getDouble equals the literal 0.2D. Any other amount, such as
     * 0.3, leaves the view visible with its current image.
     */
    public static void setRewardIcon(TaskActivity activity, ImageView rewardIv, double reward) {
        rewardIv.setVisibility(View.VISIBLE);
        if (reward == 0.2D) {
            rewardIv.setImageResource(R.drawable.ic_reward_02);
        } else if (reward == 0.5D) {
            rewardIv.setImageResource(R.drawable.ic_reward_05);
        } else if (reward == 1.0D) {
            rewardIv.setImageResource(R.drawable.ic_reward_1);
        } else if (reward == 1.5D) {
            rewardIv.setImageResource(R.drawable.ic_reward_15);
        } else if (reward == 2.0D) {
            rewardIv.setImageResource(R.drawable.ic_reward_2);
        }

    }

    /**
     * isPreSigned picks the vip or the plain image set, and isSigned picks signed or unsigned
     * within that set. isSigned alone decides whether the mark image or the text shows; the other
     * is set to GONE, so it takes no space.
     */
    public static void setSignInIcon(TaskActivity activity, ImageView signInIv, ImageView markIv, TextView markTV, boolean isPreSigned, boolean isSigned) {
        if (isPreSigned) {
            signInIv.setImageResource(isSigned ? R.drawable.ic_sign_in_vip: R.drawable.ic_unsign_in_vip);
        }else {
            signInIv.setImageResource(isSigned ? R.drawable.ic_sign_in: R.drawable.ic_unsign_in);
        }
        if (isSigned) {
            markIv.setVisibility(View.VISIBLE);
            markTV.setVisibility(View.GONE);
        } else {
            markIv.setVisibility(View.GONE);
            markTV.setVisibility(View.VISIBLE);
        }

    }
}
