package com.taldatra.live.random.video.chat.call.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.taldatra.live.random.video.chat.call.R;
import com.taldatra.live.random.video.chat.call.utils.CameraSurfaceHolder;

import java.util.Random;

public class KJ_Activity_ChatPlayer extends Activity {
    public SimpleExoPlayer simpleExoPlayer;
    public Random random;
    private String randomText;
    private PlayerView playerView;
    private boolean isplaying = false;
    ImageView  visible, unvisible, unmute, block,disconect,speaker,swapcamera;
    public float previousVolume;
    public int random_number;
    boolean blockon;
    public int chosenReason;
    String randomUrl;

    private boolean playWhenReady ;
    private TextView userName;
    public  LinearLayout main_progress;
    private Context context;
    private Camera camera;
    public CameraSurfaceHolder cameraSurfaceHolder;



    public LinearLayout cPreview;
    private DefaultTrackSelector trackSelector;
    private DefaultDataSourceFactory dataSourceFactory;
    private BandwidthMeter bandwidthMeter;
    Boolean muted = false, sarfaceview = false, silent = false;
    public String[] userNames;

    private boolean frontCamera = true;




    public void randomNumber() {
        Random rand = new Random();
        random_number = 1 + rand.nextInt(10000);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.kj_activity_chatplayer);
        main_progress=findViewById(R.id.main_progress);
        userNames = new String[]{"Guest", "Ani", "Avni", "Shruti","Hani", "angel", "sanna","Guest", "Priya", "Sweta",
                "Pooja","Guest","kat", "cutie", "girl", "somya", "girija", "maturef"};

        random = new Random();
        randomText = userNames[random.nextInt(userNames.length)];
        randomNumber();
        blockon = false;
        context = this;
        Intent i = getIntent();
        randomUrl = i.getStringExtra("Random");
        bandwidthMeter = new DefaultBandwidthMeter();
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"), (TransferListener) bandwidthMeter);
        playWhenReady=true;
        int cameraId = findFrontCameraId();
        camera = Camera.open(cameraId >= 0 ? cameraId : findBackCameraId());
        camera.setDisplayOrientation(90);
        cPreview = findViewById(R.id.cPreview);
        userName = findViewById(R.id.textName);

        adjustPreviewSize();

        cameraSurfaceHolder = new CameraSurfaceHolder(context, camera);
        cPreview.addView(cameraSurfaceHolder);
        swapcamera=findViewById(R.id.swipe);
        swapcamera.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View p1)
            {
                if(Camera.getNumberOfCameras()>1){
                releaseCamera();
                swapCamera();}
            }
        });
        camera.startPreview();


        try {

            main_progress.setVisibility(View.VISIBLE);

            Log.i("144", "pro");

        } catch (Exception e) {
            e.printStackTrace();
        }



        unmute = findViewById(R.id.unmute);
        block = findViewById(R.id.block);
        visible = findViewById(R.id.visible);
        unvisible = findViewById(R.id.unvisible);
        disconect = findViewById(R.id.disconect);
        speaker = findViewById(R.id.speaker);
        visible.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                cPreview.removeView(cameraSurfaceHolder);
                unvisible.setVisibility(View.VISIBLE);
                visible.setVisibility(View.GONE);
            }
        });
        unvisible.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                cPreview.addView(cameraSurfaceHolder);
                visible.setVisibility(View.VISIBLE);
                unvisible.setVisibility(View.GONE);
            }
        });
        unmute.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {


                if (muted) {

                    muted = false;
                    unmute.setImageResource(R.drawable.micon);
                } else {
                    muted = true;
                    unmute.setImageResource(R.drawable.micoff);
                }
            }
        });
        block.setOnClickListener(new View.OnClickListener() {

            final CharSequence[] reportReasons =
                    {   "Nude",
                            "Inappropriate behavior",
                            "Block user",
                            "Pornography",
                            "Other"};

            @Override
            public void onClick(final View v) {
                blockon = true;
                if (simpleExoPlayer != null) {
                    simpleExoPlayer.stop();}

                AlertDialog.Builder builder = new AlertDialog.Builder(KJ_Activity_ChatPlayer.this);
                builder.setIcon(R.drawable.report_ckl);
                builder.setTitle("Report this user?");

                builder.setSingleChoiceItems(reportReasons, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                chosenReason = 1;
                                break;
                            case 1:
                                chosenReason = 2;
                                break;
                            case 2:
                                chosenReason = 3;
                                break;
                            case 3:
                                chosenReason = 4;
                                break;
                            case 4:
                                chosenReason = 5;
                                break;
                        }
                    }
                });
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {

                        Toast.makeText(getApplicationContext(),"Feedback Submitted", Toast.LENGTH_LONG).show();

                        if (simpleExoPlayer != null) {
                            simpleExoPlayer.release(); }

                        Intent myIntent = new Intent(KJ_Activity_ChatPlayer.this, KJ_Activity_Transition.class);
                        startActivity(myIntent);
                        finish();

                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        if (simpleExoPlayer != null) {
                            simpleExoPlayer.release(); }

                        Intent myIntent = new Intent(KJ_Activity_ChatPlayer.this, KJ_Activity_Transition.class);
                        startActivity(myIntent);
                        finish();

                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);

                dialog.show();


            }

        });





        disconect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {


                if (simpleExoPlayer != null) {

                    simpleExoPlayer.stop();
                    simpleExoPlayer.release();
                }
                Intent myIntent = new Intent(KJ_Activity_ChatPlayer.this, KJ_Activity_Transition.class);
                startActivity(myIntent);
                finish();


            }
        });

        speaker.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (simpleExoPlayer == null) {
                    return;
                }

                if (silent) {

                    silent = false;
                    simpleExoPlayer.setVolume(previousVolume);
                    speaker.setImageResource(R.drawable.speaker);
                } else {

                    previousVolume = simpleExoPlayer.getVolume();
                    silent = true;
                    simpleExoPlayer.setVolume(0);
                    speaker.setImageResource(R.drawable.silent);
                }
            }
        });
        final Random r = new Random();
        new Handler().postDelayed(new Runnable(){
            public void run() {
                if (!isFinishing()) {
                    startplayer();
                }

            }}, r.nextInt(10000));

        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isFinishing()) {
                    Log.i("1212", "239");
                    if (!isplaying) {
                        Log.i("1212", "239");
                        if (!blockon) {
                            Log.i("1212", "239");
                            new AlertDialog.Builder(KJ_Activity_ChatPlayer.this)
                                    .setMessage("Error connecting to user. Try again?")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            Intent myIntent = new Intent(KJ_Activity_ChatPlayer.this, KJ_Activity_Transition.class);
                                            startActivity(myIntent);
                                            finish();
                                        }
                                    }).show();
                        }
                    }
                }
            }
        }, 10000);



    }
    private void adjustPreviewSize() {

        ViewGroup.LayoutParams params = cPreview.getLayoutParams();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        params.width=(int)(screenWidth * 0.3);
        params.height= params.width/2 * 3;
        cPreview.setLayoutParams(params);
    }

    private int findFrontCameraId() {
        int cameraId = -1;
        // Search for the front facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                frontCamera = true;
                break;
            }
        }
        return cameraId;
    }

    private int findBackCameraId() {
        int cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                frontCamera = false;
                break;
            }
        }
        return cameraId;
    }
    @Override
    public void onResume() {
        super.onResume();

        if(camera==null){
            camera = Camera.open(frontCamera ? findFrontCameraId() : findBackCameraId());
            camera.setDisplayOrientation(90);
            cameraSurfaceHolder.setupcamera(camera);
            Log.d("nu","null");
        }else{
            Log.d("nu","no null");
        }
    }
    public void swapCamera() {
        if (frontCamera) {
            int cameraId = findBackCameraId();
            if (cameraId >= 0) {
                camera = Camera.open(cameraId);
                camera.setDisplayOrientation(90);
                cameraSurfaceHolder.setupcamera(camera);
            }
        } else {
            int cameraId = findFrontCameraId();
            if (cameraId >= 0) {
                camera =  Camera.open(cameraId);
                camera.setDisplayOrientation(90);
                cameraSurfaceHolder.setupcamera(camera);
            }
        }
    }
    private void startplayer() {
        playerView = findViewById(R.id.video_view);
        playerView.requestFocus();
        trackSelector = new DefaultTrackSelector(bandwidthMeter);
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        playerView.setPlayer(simpleExoPlayer);
        simpleExoPlayer.setPlayWhenReady(playWhenReady);
        simpleExoPlayer.addListener(new Player.EventListener(){

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.i("1212",String.valueOf(playbackState));
                if (playbackState ==Player.STATE_ENDED )
                { simpleExoPlayer.stop();
                    simpleExoPlayer.release();
                    Intent myIntent = new Intent(KJ_Activity_ChatPlayer.this, KJ_Activity_Transition.class);
                    startActivity(myIntent);
                    finish();

                }else if (playbackState ==Player.STATE_READY)
                { userName.setText(randomText + random_number);
                    Log.d("user",String.valueOf(userName));
                    isplaying=true;
                    main_progress.setVisibility(View.GONE);

                }    }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {



            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });

        ExtractorMediaSource audioSource = new ExtractorMediaSource(Uri.parse(randomUrl), dataSourceFactory, new DefaultExtractorsFactory(), null, null);

        simpleExoPlayer.prepare(audioSource);}

    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
    }
    public void onStart() {
        super.onStart();
    }
    public void releaseCamera() {
        if (camera != null){
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();        // release the camera for other applications
            camera = null;
        }
    }





    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // the player is created only after a random delay
        if (simpleExoPlayer != null) {
            simpleExoPlayer.stop();
            simpleExoPlayer.release();
        }
        finish();
        return;
    }}
