/*
 * Takes per-pipe X/Y/Z increments plus an outer diameter and an elbow radius, projects the pipe
 * run onto a 2D plane, and turns it into line, curve, point and text data for a label overlay that
 * follows the zoomable full-size image view. Row input lives in the pipes list given to
 * DrawInputAdapter, and edits to diameter or radius re-read both values through readInputs before
 * posting a TaskRunnable on drawIv. buildDrawing copies the nonzero pipes and chains their
 * projected end points. It then sets the bounds and fit fields, computes bend angles, elbow
 * anchors, misalignment angles and net lengths, and emits shapes through addSegment, which depends
 * on those fields. pushToOverlay later moves the resulting DrawResult into the overlay once the
 * image view has a drawable, then clears drawResult so each result is delivered once.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;
import com.fenrebex.pipeline.cooperation.view.draw.DrawLabelOverlayView;
import com.fenrebex.pipeline.cooperation.view.photoview.XPhotoView;
import com.google.android.material.textfield.TextInputEditText;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.core.BaseActivity;
import app.core.DrawActionListener;
import app.core.DrawClickListener;
import app.core.DrawInputAdapter;
import app.core.DrawPoint;
import app.core.DrawResult;
import app.core.DrawShape;
import app.core.ResourceStrings;
import app.core.FormatUtils;
import app.core.LoadListener;
import app.core.MessageEvent;
import app.core.ParamHelpListener;
import app.core.PhotoListener;
import app.core.Position;
import app.core.SharedPrefs;
import app.core.ScreenCallbacks;
import app.core.StringBuilderFactory;
import app.core.TaskRunnable;
import app.core.TextLabel;
import app.core.ToolClickListener;
import app.core.UserSession;
import app.core.VipStatus;
import app.core.ViewReadyRunnable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管线绘图页：用户逐根输入 X/Y/Z 增量以及外径、弯头半径，
 * 按等轴测投影绘制管线，并标注每根管的长度、弯角与错位角。
 */
public class DrawActivity extends BaseActivity {

    /**
     * Overlay that holds shapeInfos and labelInfos; onCreate registers it for matrix changes of
     * fullDrawIv so the labels follow zoom and pan.
     */
    @BindView(R.id.view_label_overlay)
    public DrawLabelOverlayView labelOverlayView;
    @BindView(R.id.rl_full)
    public RelativeLayout fullRl;
    @BindView(R.id.iv_full_draw)
    public XPhotoView fullDrawIv;
    @BindView(R.id.rl_down)
    public RelativeLayout downRl;
    @BindView(R.id.iv_draw)
    public ImageView drawIv;
    @BindView(R.id.btn_misalignment)
    public Button misalignmentBtn;
    @BindView(R.id.btn_delete)
    public Button deleteBtn;
    @BindView(R.id.btn_add)
    public Button addBtn;
    @BindView(R.id.rv_input)
    public RecyclerView inputRv;
    @BindView(R.id.et_diameter)
    public TextInputEditText diameterEt;
    @BindView(R.id.et_radius)
    public TextInputEditText radiusEt;
    @BindView(R.id.iv_enlarge)
    public ImageView enlargeIv;
    @BindView(R.id.iv_narrow)
    public ImageView narrowIv;
    @BindView(R.id.iv_back)
    public ImageView backIv;

    @BindView(R.id.iv_diameter)
    public ImageView diameterIv;
    @BindView(R.id.iv_radius)
    public ImageView radiusIv;

    // 管道外径与弯头半径
    public double diameter;
    /**
     * Zero, which parseInput also returns for blank or invalid text, makes buildDrawing report
     * full straight lengths; any other value subtracts radius·tan(angle/2) for each bent end of a
     * pipe.
     */
    public double radius;

    /**
     * These paints are reconfigured on every buildDrawing call; addSegment copies only their
     * colour and stroke width into DrawShape entries.
     */
    public final Paint redPaint = new Paint();
    public final Paint greenPaint = new Paint();
    public final Paint bluePaint = new Paint();
    public final Paint grayPaint = new Paint();
    public final Paint blackTextPaint = new Paint();
    public final Paint redTextPaint = new Paint();

    public final Paint boldTextPaint = new Paint();

    /**
     * Anti-aliased paints whose style, cap and join are fixed once in the instance initializer
     * below.
     */
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    {
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Input rows edited through the adapter; onCreate seeds one pipe named "a". buildDrawing reads
     * it but works on fresh copies, so projected positions and angles are never written onto these
     * objects.
     */
    public List<DrawPoint> pipes = new LinkedList<>();

    public DrawInputAdapter adapter;

    public Bitmap bitmap;
    /**
     * buildDrawing uses these as the bitmap size and the area the drawing is fitted into; both
     * must be positive before it runs, because Bitmap.createBitmap rejects a zero dimension.
     */
    public int width, height;

    /**
     * Bounds of every projected end point, reset to 0 before each scan so the origin always lies
     * inside them.
     */
    public double maxX, minX, maxY, minY;
    /**
     * Written by the fit step of buildDrawing and read by toScreenX, toScreenY and addSegment for
     * every shape.
     */
    public double scaleX, scaleY, offsetX, offsetY;
    // 0：按宽度铺满；1：按高度铺满
    public int fitMode;

    /**
     * Running end of the chain while pipes are projected; after buildDrawing it holds the Z end of
     * the last nonzero pipe.
     */
    public Position lastPosition;

    public PipelineDialog dialog;

    /**
     * Consumed by pushToOverlay, which sets it back to null after delivery.
     */
    public DrawResult drawResult;

    /**
     * Formats every length and angle label; onCreate sets it to no grouping, HALF_UP rounding and
     * the decimal-place count from SharedPrefs.
     */
    public NumberFormat numberFormat;

    /**
     * createPaint reads no instance fields, so it can be called from these field initializers.
     */
    public final Paint smallLabelPaint = createPaint(Color.BLACK, 34, false);
    public final Paint mediumLabelPaint = createPaint(Color.RED, 38, false);
    public final Paint titlePaint = createPaint(Color.BLACK, 42, true);

    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 外径/半径变化后重新读取并在下一帧重绘
            readInputs();
            // Posting defers the work to the UI thread queue until the current text-change
            // dispatch has finished.
            drawIv.post(new TaskRunnable(DrawActivity.this, 0));
        }
    };

    /**
     * Letter shown on the buttons: the delete button shows pipeLetter and the add button shows the
     * next letter, so 'a' gives an add label ending in 'b'.
     */
    public char pipeLetter = 'a';

    /**
     * One reported misalignment: the pipe label, the angle in degrees between consecutive bend
     * planes, and an arc length that is null when no usable diameter was entered.
     */
    public static final class Misalignment {
        public final String label;
        public final double angle;
        public final Double length;

        public Misalignment(String label, double angle, Double length) {
            this.label = label;
            this.angle = angle;
            this.length = length;
        }
    }

    /**
     * Replaced as a whole on each buildDrawing call, never appended to.
     */
    public ArrayList<Misalignment> misalignments = new ArrayList<>();

    /**
     * Registered on fullDrawIv in onCreate and removed in onDestroy, so the image view does not
     * keep a reference after the screen closes.
     */
    public final PhotoListener photoListener = new PhotoListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips view binding, EventBus registration and every listener set up
        // below.
        if (!VipStatus.check(this)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_draw);
        // Registration lets onMessageEvent receive posts on the main thread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // Binding must come before any use of the @BindView fields, which stay null until it runs.
        ButterKnife.bind(this);

        // 把可缩放的 XPhotoView 绑定到标注层，标注随图片缩放/平移
        XPhotoView currentPhotoView = labelOverlayView.photoView;
        // The swap only happens when the overlay is not already tied to this view; detaching the
        // old view's listener stops a stale view from moving the labels.
        if (currentPhotoView != fullDrawIv) {
            if (currentPhotoView != null) {
                currentPhotoView.removeOnMatrixChangeListener(labelOverlayView);
            }
            labelOverlayView.photoView = fullDrawIv;
            if (fullDrawIv != null) {
                fullDrawIv.addOnMatrixChangeListener(labelOverlayView);
            }
            labelOverlayView.invalidate();
        }

        fullDrawIv.addOnMatrixChangeListener(photoListener);
        fullDrawIv.setLoadListener(new LoadListener() {});

        int decimalPlaces = SharedPrefs.getDecimalPlaces();
        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(decimalPlaces);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);

        drawIv.post(new ViewReadyRunnable(this, 9));

        // Seeding one pipe keeps the list non-empty, and updateDeleteButton hides deletion while
        // only this pipe exists.
        pipes.add(DrawPoint.builder().name("a").build());
        adapter = new DrawInputAdapter(pipes);
        inputRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        inputRv.setAdapter(adapter);

        // Runs after the first pipe is added, so with size 1 the delete button is hidden and the
        // add button offers the next letter.
        updateDeleteButton();
        updateAddButton();

        UserSession.loadCachedUser();

        backIv.setOnClickListener(new DrawActionListener(this, 0));
        enlargeIv.setOnClickListener(new DrawClickListener(this, 0));
        narrowIv.setOnClickListener(new ToolClickListener(this, 0));

        diameterEt.addTextChangedListener(textWatcher);
        radiusEt.addTextChangedListener(textWatcher);

        // The text watchers only fire on later edits, so this read makes diameter and radius match
        // the fields' starting text.
        readInputs();

        adapter.callback = new ScreenCallbacks(this, 8);

        misalignmentBtn.setOnClickListener(new DrawActionListener(this, 1));
        deleteBtn.setOnClickListener(new DrawClickListener(this, 1));
        addBtn.setOnClickListener(new ToolClickListener(this, 1));

        diameterIv.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        radiusIv.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
        // No view is bound when the VIP gate closed the screen in onCreate.
        if (fullDrawIv != null) fullDrawIv.removeOnMatrixChangeListener(photoListener);
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed and the reference dropped.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }

    /**
     * With a single pipe the button is hidden and its text reset without a letter; otherwise the
     * text ends with pipeLetter.
     */
    public final void updateDeleteButton() {
        if (pipes.size() <= 1) {
            deleteBtn.setVisibility(View.INVISIBLE);
            deleteBtn.setText(R.string.delete_pipeline);
        } else {
            deleteBtn.setVisibility(View.VISIBLE);
            deleteBtn.setText(ResourceStrings.getString(R.string.delete_pipeline) + pipeLetter);
        }
    }

    /**
     * Besides hiding, the button is made non-clickable at 26 pipes; below that it offers
     * pipeLetter + 1, so 'c' yields a label ending in 'd'.
     */
    public final void updateAddButton() {
        // 管段字母 a-z 用完（26 根）后隐藏新增按钮
        if (pipes.size() >= 26) {
            addBtn.setVisibility(View.INVISIBLE);
            addBtn.setClickable(false);
            addBtn.setText(R.string.add_pipeline);
        } else {
            addBtn.setVisibility(View.VISIBLE);
            addBtn.setClickable(true);
            addBtn.setText(ResourceStrings.getString(R.string.add_pipeline) + ((char) (pipeLetter + 1)));
        }
    }

    /**
     * 解析单个输入框当前文本为 double。空、"-" 或非数字返回 0。
     */
    public final double parseInput(TextInputEditText et) {
        if (et == null) return 0d;
        Editable editable = et.getText();
        if (editable == null) return 0d;
        String s = editable.toString().trim();
        // A lone minus sign is a normal in-progress entry, so it returns 0 directly instead of
        // going through a failed parse.
        if (TextUtils.isEmpty(s) || "-".equals(s)) return 0d;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException ignored) {
            return 0d;
        }
    }

    /**
     * Both values are read by buildDrawing: diameter for misalignment arc length, radius for net
     * pipe length.
     */
    public final void readInputs() {
        diameter = parseInput(diameterEt);
        radius = parseInput(radiusEt);
    }

    /**
     * 计算管线的投影坐标、弯角、错位角与管长，创建空白 bitmap，
     * 并返回要交给标注层绘制的图元与文字。
     */
    public final DrawResult buildDrawing() {
        // Every build starts the chain from a new Position rather than from the end of the
        // previous build.
        lastPosition = new Position();
        LinkedList<DrawPoint> pointsCopy = new LinkedList<>();
        for (DrawPoint p : pipes) {
            // Only name and increments are copied, and pipes whose three increments are all within
            // 1e-7 of zero are dropped; that filter keeps the vector lengths used as divisors
            // below nonzero.
            DrawPoint pointCopy = DrawPoint.builder().name(p.getName()).x(p.getX()).y(p.getY()).z(p.getZ()).build();
            if (Math.abs(p.getX()) > 1e-7 || Math.abs(p.getY()) > 1e-7 || Math.abs(p.getZ()) > 1e-7)
                pointsCopy.add(pointCopy);
        }
        // 等轴测投影：X 轴朝右上 30°，Y 轴朝右下 30°，Z 轴竖直
        for (DrawPoint pointCopy : pointsCopy) {
            // Each pipe starts where the previous one's Z end left off, so the run is one
            // connected chain.
            pointCopy.setStartPosition(lastPosition);

            // Worked step from (0,0): an X increment of 2 moves x2 by (2/2)·√3 ≈ 1.732 and y2 by
            // −1; a Y of 2 then adds 1.732 to x2 and +1 to y2; a Z of 2 adds only 2 to y2.
            Position x = Position.builder()
                    .x2Pos(lastPosition.getX2Pos() + (pointCopy.getX() / 2) * Math.sqrt(3.0))
                    .y2Pos(lastPosition.getY2Pos() - pointCopy.getX() / 2)
                    .build();
            Position y = Position.builder()
                    .x2Pos(x.getX2Pos() + (pointCopy.getY() / 2) * Math.sqrt(3.0))
                    .y2Pos(x.getY2Pos() + pointCopy.getY() / 2)
                    .build();
            Position z = Position.builder()
                    .x2Pos(y.getX2Pos())
                    .y2Pos(y.getY2Pos() + pointCopy.getZ())
                    .build();

            pointCopy.setXPos(x);
            pointCopy.setYPos(y);
            pointCopy.setZPos(z);

            lastPosition = pointCopy.getZPos();

        }
        // Starting the bounds at 0 keeps the origin in range, and the else-if is enough because
        // minX ≤ maxX holds throughout. Start points need no check, as each is the origin or an
        // earlier Z end.
        maxX = 0d;
        minX = 0d;
        maxY = 0d;
        minY = 0d;
        for (DrawPoint pointCopy : pointsCopy) {
            ArrayList<Position> list = new ArrayList<>();
            list.add(pointCopy.getXPos());
            list.add(pointCopy.getYPos());
            list.add(pointCopy.getZPos());
            for (Position pos : list) {
                if (pos.getX2Pos() > maxX)
                    maxX = pos.getX2Pos();
                else if (pos.getX2Pos() < minX)
                    minX = pos.getX2Pos();

                if (pos.getY2Pos() > maxY)
                    maxY = pos.getY2Pos();
                else if (pos.getY2Pos() < minY)
                    minY = pos.getY2Pos();
            }
        }

        // 按内容宽高比决定铺满宽度还是高度，并留出边距
        int fitW = width;
        int fitH = height;
        double availW = fitW;
        double availH = fitH;
        double worldW = (maxX - minX);
        double worldH = (maxY - minY);
        // If the content is wider relative to the view than the view itself, fit by width,
        // otherwise by height. scaleX and scaleY are total pixel spans, not per-unit factors.
        // Both spans use the same pixels per unit, so angles keep their shape. Example: world
        // 400×100 in a 1000×800 view gives fitMode 0, scaleX 800, offsetX 100, scaleY 200 and
        // offsetY 300.
        fitMode = (worldW / worldH) > (availW / availH) ? 0 : 1;

        if (fitMode == 0) {
            // Fitting by width leaves 100 px on each side horizontally and centres the drawing
            // vertically.
            scaleX = availW - 200;
            scaleY = ((availW - 200) / worldW) * worldH;
            offsetX = 100;
            offsetY = (availH - scaleY) / 2;
        } else {
            // Fitting by height leaves 60 px above and below and centres the drawing horizontally.
            scaleY = availH - 120;
            scaleX = ((availH - 120) / worldH) * worldW;
            offsetX = (availW - scaleX) / 2;
            offsetY = 60;
        }

        // Only the white background is painted into this bitmap; every line, curve and label is
        // returned as DrawShape and TextLabel data instead.
        bitmap = Bitmap.createBitmap(fitW, fitH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ResourceStrings.getColor(R.color.white));

        redPaint.setColor(Color.RED);
        redPaint.setStrokeWidth(3);
        redPaint.setTextSize(35);
        redPaint.setTextAlign(Paint.Align.CENTER);

        greenPaint.setColor(Color.GREEN);
        greenPaint.setStrokeWidth(3);
        bluePaint.setColor(Color.BLUE);
        bluePaint.setStrokeWidth(3);

        blackTextPaint.setColor(Color.BLACK);
        blackTextPaint.setStrokeWidth(8);
        blackTextPaint.setTextSize(30);
        blackTextPaint.setTextAlign(Paint.Align.CENTER);

        grayPaint.setColor(Color.GRAY);
        grayPaint.setStrokeWidth(5);

        redTextPaint.setColor(Color.RED);
        redTextPaint.setStrokeWidth(8);
        redTextPaint.setTextSize(30);
        redTextPaint.setTextAlign(Paint.Align.CENTER);
        redTextPaint.setStyle(Paint.Style.STROKE);

        boldTextPaint.setColor(Color.BLACK);
        boldTextPaint.setTextSize(38);
        boldTextPaint.setFakeBoldText(true);
        boldTextPaint.setTextAlign(Paint.Align.CENTER);

        for (DrawPoint n : pointsCopy) {
            // atan only yields −90..90 degrees, so the actual direction is kept in the xPositive
            // and yPositive flags; a pipe straight up or down on the projection has zero
            // horizontal change, and atan of ±infinity gives ±90.
            float lineDegree = (float) Math.toDegrees(Math.atan((n.getZPos().getY2Pos() - n.getStartPosition().getY2Pos()) / (n.getZPos().getX2Pos() - n.getStartPosition().getX2Pos())));
            n.setXPositive(n.getZPos().getX2Pos() >= n.getStartPosition().getX2Pos());
            n.setYPositive(n.getZPos().getY2Pos() >= n.getStartPosition().getY2Pos());

            n.setLineDegree(lineDegree);
        }

        for (int i = 0; i < pointsCopy.size(); i++) {
            DrawPoint node = pointsCopy.get(i);

            if (i != 0) {
                DrawPoint lastNode = pointsCopy.get(i - 1);
                // Bend angle is the angle between the two direction vectors, acos(a·b / |a||b|). 0
                // means straight on; (1,0,0) then (0,1,0) gives 90. Zero pipes were filtered out,
                // so the divisor is never 0. Rounding can push the cosine just past ±1, so it is
                // clamped before acos.
                double startDot = (lastNode.getX() * node.getX()) + (lastNode.getY() * node.getY()) + (lastNode.getZ() * node.getZ());
                double startLengths = Math.sqrt(Math.pow(lastNode.getX(), 2) + Math.pow(lastNode.getY(), 2) + Math.pow(lastNode.getZ(), 2)) * Math.sqrt(Math.pow(node.getX(), 2) + Math.pow(node.getY(), 2) + Math.pow(node.getZ(), 2));
                double startAngle = Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, startDot / startLengths))));
                node.setStartAngle(startAngle);
            }

            // The end angle of pipe i equals the start angle of pipe i+1, so the first pipe never
            // gets a start angle and the last never gets an end angle.
            if (i != pointsCopy.size() - 1) {
                DrawPoint nextNode = pointsCopy.get(i + 1);
                double endDot = (node.getX() * nextNode.getX()) + (node.getY() * nextNode.getY()) + (node.getZ() * nextNode.getZ());
                double endLengths = Math.sqrt(Math.pow(node.getX(), 2) + Math.pow(node.getY(), 2) + Math.pow(node.getZ(), 2)) * Math.sqrt(Math.pow(nextNode.getX(), 2) + Math.pow(nextNode.getY(), 2) + Math.pow(nextNode.getZ(), 2));
                double endAngle = Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, endDot / endLengths))));
                node.setEndAngle(endAngle);
            }

            // 弯头曲线从本段 9/10 处开始，到下一段上同样距离处结束
            if (i != pointsCopy.size() - 1) {
                DrawPoint nextNode = pointsCopy.get(i + 1);

                // The curve starts 9/10 of the way along the projected pipe: for a pipe from (0,0)
                // to (10,0) that is (9,0), leaving a curveDistance of 1.
                double curveStartPosX2Pos = node.getStartPosition().getX2Pos() + (node.getZPos().getX2Pos() - node.getStartPosition().getX2Pos()) * 9 / 10;
                double curveStartPosY2Pos = node.getStartPosition().getY2Pos() + (node.getZPos().getY2Pos() - node.getStartPosition().getY2Pos()) * 9 / 10;
                node.setCurveStartPos(Position.builder()
                        .x2Pos(curveStartPosX2Pos)
                        .y2Pos(curveStartPosY2Pos)
                        .build());

                double curveDistance = Math.sqrt(Math.pow(node.getZPos().getX2Pos() - curveStartPosX2Pos, 2) + Math.pow(node.getZPos().getY2Pos() - curveStartPosY2Pos, 2));
                // The curve end lies the same distance along the next pipe; its angle magnitude
                // and the two sign flags rebuild the direction. With lineDegree −30, xPositive
                // true and yPositive false, the end is start + (d·cos30, −d·sin30).
                double curveEndX = curveDistance * Math.cos(Math.toRadians(Math.abs(nextNode.getLineDegree())));
                double curveEndY = curveDistance * Math.sin(Math.toRadians(Math.abs(nextNode.getLineDegree())));

                double x2Pos, y2Pos;
                if (nextNode.isXPositive()) {
                    x2Pos = nextNode.getStartPosition().getX2Pos() + curveEndX;
                } else {
                    x2Pos = nextNode.getStartPosition().getX2Pos() - curveEndX;
                }

                if (nextNode.isYPositive()) {
                    y2Pos = nextNode.getStartPosition().getY2Pos() + curveEndY;
                } else {
                    y2Pos = nextNode.getStartPosition().getY2Pos() - curveEndY;
                }
                node.setCurveEndPos(Position.builder()
                        .x2Pos(x2Pos)
                        .y2Pos(y2Pos)
                        .build());

                // Mean of the two pipes' line angles; addSegment draws the bend curve only when
                // this and the end angle are set.
                float angleDegree = (node.getLineDegree() + nextNode.getLineDegree()) / 2;
                node.setAngleDegree(angleDegree);
            }
        }

        // 错位角：相邻两个弯所在平面（入弯平面与出弯平面）之间的夹角
        ArrayList<Misalignment> list = new ArrayList<>();
        // A misalignment needs a previous and a next pipe, so only interior pipes, index 1 to
        // size−2, are checked.
        if (pointsCopy.size() >= 3) {
            for (int i = 1; i < pointsCopy.size() - 1; i++) {
                DrawPoint currentNode = pointsCopy.get(i);
                DrawPoint lastNode = pointsCopy.get(i - 1);
                DrawPoint nextNode = pointsCopy.get(i + 1);
                // Interior pipes with a zero bend at either end are skipped, since they form no
                // pair of bends.
                if (!hasAngles(currentNode)) continue;
                double misalignmentAngle;
                double[] uInVec = vectorOf(lastNode);
                double[] uOutVec = vectorOf(currentNode);
                double[] uNextVec = vectorOf(nextNode);
                double[] uIn = normalize(uInVec);
                double[] uOut = normalize(uOutVec);
                double[] uNext = normalize(uNextVec);
                if (isZero(uIn) || isZero(uOut) || isZero(uNext)) {
                    misalignmentAngle = Double.NaN;
                } else {
                    // Each normal marks the plane of one bend; the outgoing bend uses the reversed
                    // middle direction, and the misalignment is the angle between the two normals.
                    double[] incomingPlane = cross(uIn, uOut);
                    double[] outgoingPlane = cross(new double[]{-uOut[0], -uOut[1], -uOut[2]}, uNext);
                    double incomingPlaneLength = length(incomingPlane);
                    double outgoingPlaneLength = length(outgoingPlane);
                    boolean lastAndNextParallel = isParallel(uInVec, uNextVec);
                    // A near-zero normal means the pipes forming that bend are parallel; the
                    // result is 180 only when the pipes before and after are parallel while the
                    // three are not all collinear, and 0 otherwise.
                    if (incomingPlaneLength < 1e-6 || outgoingPlaneLength < 1e-6) {
                        misalignmentAngle = hasAngles(currentNode) && lastAndNextParallel && !(isParallel(uInVec, uOutVec) && isParallel(uOutVec, uNextVec)) ? 180.0 : 0.0;
                    } else {
                        double angleCos = (incomingPlane[0] * outgoingPlane[0] + incomingPlane[1] * outgoingPlane[1] + incomingPlane[2] * outgoingPlane[2]) / (incomingPlaneLength * outgoingPlaneLength);
                        misalignmentAngle = Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, angleCos))));
                        // In (1,0,0), out (0,1,0), next (1,0,0) gives both normals (0,0,1) and
                        // acos 1 = 0°, but since in and next are parallel while out is not, the
                        // angle is reported as 180.
                        if (misalignmentAngle <= 1e-6 && hasAngles(currentNode) && lastAndNextParallel && !(isParallel(uInVec, uOutVec) && isParallel(uOutVec, uNextVec))) {
                            misalignmentAngle = 180.0;
                        }
                    }
                }
                // NaN and zero angles produce no entry, so a run with only planar bends in the
                // same sense leaves the list empty.
                if (!Double.isFinite(misalignmentAngle) || misalignmentAngle <= 1e-6) continue;
                // Arc length on the outer circumference, π·D·angle/360: diameter 100 at 90° gives
                // about 78.54.
                Double misalignmentPipelineLength = diameter > 1e-6
                        ? Math.PI * diameter * misalignmentAngle / 360.0
                        : null;
                // An empty name falls back to the numbered placeholder with i+1; otherwise the
                // label is a fixed one-character prefix followed by the upper-cased name.
                String pipeLabel = TextUtils.isEmpty(currentNode.getName())
                        ? getString(R.string.misalignment_pipe_placeholder, i + 1)
                        : StringBuilderFactory.newBuilder("\u7ba1").append(currentNode.getName().toUpperCase(Locale.getDefault())).toString();
                list.add(new Misalignment(pipeLabel, misalignmentAngle, misalignmentPipelineLength));
            }
        }
        misalignments = list;
        // The button is hidden (GONE) whenever this build found no misalignment.
        if (misalignmentBtn != null) {
            misalignmentBtn.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        }

        // 管线长度：有弯头半径时扣除两端弯头占用的切线长度
        for (DrawPoint n : pointsCopy) {
            // Net length example: increments (3,4,0) give 5; with radius 1 and a 90° start bend,
            // tan 45° = 1 is subtracted, leaving 4 when the end is unbent.
            double allLong = Math.sqrt(Math.pow(n.getX(), 2) + Math.pow(n.getY(), 2) + Math.pow(n.getZ(), 2));
            if (radius != 0) {
                // A null angle, always the case for the first pipe's start and the last pipe's
                // end, subtracts nothing.
                double startLong = n.getStartAngle() == null ? 0 : (radius * Math.tan(Math.toRadians(n.getStartAngle() / 2)));
                double endLong = n.getEndAngle() == null ? 0 : (radius * Math.tan(Math.toRadians(n.getEndAngle() / 2)));
                n.setLength(allLong - startLong - endLong);
            } else {
                n.setLength(allLong);
            }
        }

        // startPos carries the previous pipe's curve end, so the part of each pipe taken by the
        // elbow before it is drawn gray (type 5) and only the remainder in black (type 4).
        ArrayList<DrawShape> allShapes = new ArrayList<>();
        ArrayList<TextLabel> allTextLabels = new ArrayList<>();
        Position startPos = null;
        for (DrawPoint n : pointsCopy) {
            addSegment(1, n.getStartPosition(), n.getXPos(), n, redPaint, allShapes, allTextLabels);
            addSegment(2, n.getXPos(), n.getYPos(), n, greenPaint, allShapes, allTextLabels);
            addSegment(3, n.getYPos(), n.getZPos(), n, bluePaint, allShapes, allTextLabels);
            // The four branches combine whether this pipe bends at its end (curveStartPos set)
            // with whether the previous pipe's elbow reaches into it (startPos set).
            if (n.getCurveStartPos() == null && startPos == null) {
                addSegment(4, n.getStartPosition(), n.getZPos(), n, blackTextPaint, allShapes, allTextLabels);
            } else if (n.getCurveStartPos() == null) {
                addSegment(5, n.getStartPosition(), startPos, n, grayPaint, allShapes, allTextLabels);
                addSegment(4, startPos, n.getZPos(), n, blackTextPaint, allShapes, allTextLabels);
            } else if (startPos == null) {
                addSegment(4, n.getStartPosition(), n.getCurveStartPos(), n, blackTextPaint, allShapes, allTextLabels);
                addSegment(5, n.getCurveStartPos(), n.getZPos(), n, grayPaint, allShapes, allTextLabels);
            } else {
                addSegment(5, n.getStartPosition(), startPos, n, grayPaint, allShapes, allTextLabels);
                addSegment(4, startPos, n.getCurveStartPos(), n, blackTextPaint, allShapes, allTextLabels);
                addSegment(5, n.getCurveStartPos(), n.getZPos(), n, grayPaint, allShapes, allTextLabels);
            }
            startPos = n.getCurveEndPos();
        }
        // Every pipe except the last has an end angle and an angle degree here, so each bend gets
        // one curve with its angle label.
        for (DrawPoint n : pointsCopy) {
            if (n.getEndAngle() != null && n.getAngleDegree() != null) {
                addSegment(6, n.getCurveStartPos(), n.getCurveEndPos(), n, redTextPaint, allShapes, allTextLabels);
            }
        }

        return new DrawResult(allShapes, allTextLabels);
    }

    /**
     * 把 {@link #buildDrawing()} 算好的图元与文字交给标注层；图片尚未设置时下一帧重试。
     */
    public final void pushToOverlay() {
        if (drawResult == null) return;
        // The overlay maps shapes through the image, so delivery is retried on each post until a
        // drawable is set.
        if (fullDrawIv.getDrawable() == null) {
            fullDrawIv.post(this::pushToOverlay);
            return;
        }
        List<DrawShape> shapes = drawResult.getShapeInfos();
        List<TextLabel> labels = drawResult.getLabelInfos();
        labelOverlayView.shapeInfos.clear();
        if (shapes != null) {
            labelOverlayView.shapeInfos.addAll(shapes);
        }
        labelOverlayView.labelInfos.clear();
        if (labels != null) {
            labelOverlayView.labelInfos.addAll(labels);
        }
        labelOverlayView.invalidate();
        // Clearing the result makes repeated calls a no-op until buildDrawing produces a new one.
        drawResult = null;
    }

    /**
     * fullDrawIv 完成布局（宽高大于 0）后执行，否则每 16ms 重试一次。
     */
    public final void runWhenLaidOut(Runnable runnable) {
        // Keeps rescheduling every 16 ms while either dimension is still 0.
        if (fullDrawIv.getWidth() > 0 && fullDrawIv.getHeight() > 0) {
            runnable.run();
            return;
        }
        fullDrawIv.postDelayed(() -> runWhenLaidOut(runnable), 16L);
    }

    /**
     * 隐藏软键盘。
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            // The window token of addBtn, a view in this activity's window, identifies which
            // window's keyboard to hide.
            imm.hideSoftInputFromWindow(addBtn.getWindowToken(), 0);
        }
    }

    /**
     * 把一段线登记为图元并生成对应文字标注。
     * type：1/2/3 为 X/Y/Z 分量，4 为管段实线，5 为弯头占用部分，6 为弯头曲线。
     */
    public final void addSegment(int type, Position start, Position end, DrawPoint model,
                                 Paint paint, List<DrawShape> outShapes, List<TextLabel> outLabels) {
        // Every point is mapped by toScreenX/toScreenY plus the fit offsets; the pipe's own Z end,
        // the corner of the bend, is passed as the curve's third point.
        float startX = (float) (toScreenX(start) + offsetX), startY = (float) (toScreenY(start) + offsetY);
        float endX = (float) (toScreenX(end) + offsetX), endY = (float) (toScreenY(end) + offsetY);
        float curveEndX = (float) (toScreenX(model.getZPos()) + offsetX), curveEndY = (float) (toScreenY(model.getZPos()) + offsetY);
        if (type == 6) {
            outShapes.add(DrawShape.curve(startX, startY, endX, endY, curveEndX, curveEndY, paint.getColor(), paint.getStrokeWidth()));
            // Both curve ends get 8 px blue dots marking where the elbow meets the straight parts.
            outShapes.add(DrawShape.point(startX, startY, bluePaint.getColor(), 8));
            outShapes.add(DrawShape.point(endX, endY, bluePaint.getColor(), 8));
        } else {
            // 原点处画一个绿色圆点
            if (start.getX2Pos() == 0.0 && start.getY2Pos() == 0.0) {
                outShapes.add(DrawShape.point(startX, startY, greenPaint.getColor(), 15));
            }
            outShapes.add(DrawShape.line(startX, startY, endX, endY, paint.getColor(), paint.getStrokeWidth()));
        }

        float midX = (startX + endX) / 2, midY = (startY + endY) / 2;
        // Angle of the segment in screen coordinates, so line and angle labels are drawn along
        // their segment.
        float degree = (float) Math.toDegrees(Math.atan2(endY - startY, endX - startX));

        // Type 5, the gray elbow section, falls through without a label.
        switch (type) {
            case 1:
                if (Math.abs(model.getX()) > 1e-7)
                    outLabels.add(new TextLabel(midX, midY, 30, 0, 30, "X", TextLabel.LabelType.AXIS));
                break;
            case 2:
                if (Math.abs(model.getY()) > 1e-7)
                    outLabels.add(new TextLabel(midX, midY, -30, 0, 30, "Y", TextLabel.LabelType.AXIS));
                break;
            case 3:
                if (Math.abs(model.getZ()) > 1e-7)
                    outLabels.add(new TextLabel(midX, midY, 90, 0, -10, "Z", TextLabel.LabelType.AXIS));
                break;
            case 4:
                String fromPoint = model.getName() != null ? model.getName() : "";
                // Uses the net length from buildDrawing, so with a radius set the label is shorter
                // than the raw increment length.
                double fromLength = model.getLength();
                // text = "a=1.00"
                outLabels.add(new TextLabel(midX, midY, degree, 0, -16,
                        StringBuilderFactory.builderWith(fromPoint, "=").append(numberFormat.format(fromLength)).toString(),
                        TextLabel.LabelType.LINE));
                break;
            case 6:
                // text = "A=45.00°"
                String toPoint = model.getName() != null ? model.getName().toUpperCase() : "";
                // The bend label shows this pipe's end angle, which is also the next pipe's start
                // angle.
                double angle = model.getEndAngle() != null ? model.getEndAngle() : 0.0;
                StringBuilder endLayoutBuilder = StringBuilderFactory.builderWith(toPoint, "=");
                String text = FormatUtils.appendFormatted(numberFormat, angle, endLayoutBuilder, "°");
                outLabels.add(new TextLabel(midX, midY, degree, 0, -32, text, TextLabel.LabelType.ANGLE));
                break;
        }

    }

    /**
     * Anti-aliased and centred so text labels are placed by their midpoint.
     */
    public final Paint createPaint(int color, float textSize, boolean bold) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(bold);
        paint.setTextSize(textSize);
        return paint;
    }

    /**
     * 起点与终点都有非零弯角时才参与错位角计算。
     */
    public final boolean hasAngles(DrawPoint point) {
        if (point == null) return false;
        Double startAngle = point.getStartAngle();
        Double endAngle = point.getEndAngle();
        // Tiny angles below 1e-6 degrees count as no bend.
        return startAngle != null && endAngle != null
                && Math.abs(startAngle) > 1e-6
                && Math.abs(endAngle) > 1e-6;
    }

    public final double[] vectorOf(DrawPoint point) {
        return new double[]{point.getX(), point.getY(), point.getZ()};
    }

    /**
     * A near-zero input returns the zero vector, which callers detect with isZero instead of
     * dividing by a tiny length.
     */
    public final double[] normalize(double[] vector) {
        double vectorLength = length(vector);
        if (vectorLength < 1e-6) return new double[]{0, 0, 0};
        return new double[]{vector[0] / vectorLength, vector[1] / vectorLength, vector[2] / vectorLength};
    }

    /**
     * A zero vector counts as parallel to anything, and opposite directions also count, since only
     * the cross product length is tested.
     */
    public final boolean isParallel(double[] first, double[] second) {
        return isZero(first) || isZero(second) || length(cross(first, second)) < 1e-6;
    }

    public final double[] cross(double[] a, double[] b) {
        return new double[]{
                a[1] * b[2] - a[2] * b[1],
                a[2] * b[0] - a[0] * b[2],
                a[0] * b[1] - a[1] * b[0]
        };
    }

    public final double length(double[] vector) {
        return Math.sqrt(vector[0] * vector[0] + vector[1] * vector[1] + vector[2] * vector[2]);
    }

    public final boolean isZero(double[] vector) {
        return length(vector) < 1e-6;
    }

    /**
     * 把投影坐标 x 映射为 bitmap 像素坐标（不含 offsetX）。
     */
    public final double toScreenX(Position p) {
        // Example: minX −2, maxX 8, scaleX 800 maps x2 = 3 to 80·5 = 400; a zero span collapses
        // every point to 0.
        return ((maxX - minX) != 0) ? (scaleX / (maxX - minX)) * (p.getX2Pos() - minX) : 0;
    }

    /**
     * 把投影坐标 y 映射为 bitmap 像素坐标（不含 offsetY），取反后 y 轴朝下。
     */
    public final double toScreenY(Position p) {
        // maxY maps to 0 and minY to scaleY: with minY −1, maxY 3 and scaleY 400, y2 = 1 maps to
        // 100·2 = 200.
        return ((maxY - minY) != 0) ? -(scaleY / (maxY - minY)) * (p.getY2Pos() - maxY) : 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only the "FLUSH_USER_INFO" message reloads the cached user; other messages are ignored.
        if ("FLUSH_USER_INFO".equals(event.message)) UserSession.loadCachedUser();
    }
}
