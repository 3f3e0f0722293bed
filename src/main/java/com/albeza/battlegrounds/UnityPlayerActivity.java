/*
 * Runs a Unity game inside an Android activity and adds vivo ads, vivo account login and Umeng
 * analytics around it. onCreate builds the player view and starts login. It then shows a banner
 * and rebuilds it every 30 s, starts analytics after 3 s, and opens scene ads after 120 s. The
 * public AD* entry points move to the UI thread and choose an ad path; when a reward video
 * finishes, the vinDex tag set before loading decides which Unity object is told. Ad views sit in
 * LinearLayout containers laid over the player with addContentView, and each show method replaces
 * its old container and ad object.
 */
package com.albeza.battlegrounds;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.albeza.battlegrounds.util.SettingSp;
import com.albeza.battlegrounds.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class UnityPlayerActivity extends Activity
{
    /**
     * Created in onCreate; every lifecycle, key, touch and memory override below dereferences it,
     * so none of them may run before onCreate.
     */
    protected UnityPlayer mUnityPlayer;
    /**
     * Call counter for ADShowSceneNative. It is static, so it is shared by all instances, and it
     * cycles from 0 to 89.
     */
    public static int free = 0;
	/**
	 * Stays false until 120000 ms after onCreate and gates ADShowSceneNative. Being static, once
	 * true it stays true for any later instance in the same process.
	 */
	public static boolean isClick = false;
	public static String QuDao = "Vivo";
	public static String Umkey = "YOUR_UMENG_APPKEY";
	/**
	 * Set to this in onCreate; the runnables, listeners and container builders use it, so the ad
	 * methods need onCreate to have run first.
	 */
	public UnityPlayerActivity act;
	private static final String TAG = "InterstitialActivity";
	//banner广告
	private BannerAdParams adParams;//广告参数
	private VivoBannerAd vivoBannerAd;//广告
    private LinearLayout bannerAdContainer;//广告容器
    //插屏广告
    private VivoInterstitialAd mVivoInterstitialAd;
    //视频
    private AdParams videoAdParams;//视频广告参数
	private UnifiedVivoInterstitialAd vivoInterstitialAd;//视频广告
	private LinearLayout nativeAdContainer;//原生广告容器
	public UnifiedVivoRewardVideoAd vivoRewardVideoAd;//激励视频广告变量
	// 广告间隔时间
	private int refreshInterval = SettingSp.getInstance().getInt("banner_ad_time", 15);
	/**
	 * Written by ADShowAward before each load and read only when a reward video completes, so the
	 * tag present at completion time decides the Unity target.
	 */
	public String vinDex = "";// 根据这个值来判断是哪个广告（激励视频）
	/**
	 * Time in ms when the last native ad became ready; it stays 0 until the first one, so the
	 * first gap counted from the epoch always passes the 20 s check.
	 */
	public long LastTime = 0;
	public long CurrentTime = 0;
    //广告的回调
    //    激励视频回调for Reward
    private UnifiedVivoRewardVideoAdListener RewardadListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.e(TAG, "onAdReady 广告加载成功");
            // The field is replaced by every showVideo call, so this shows whichever reward ad was
            // created last.
            if (vivoRewardVideoAd != null) {
                vivoRewardVideoAd.showAd(act);
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG, "onAdFailed:广告加载失败" + vivoAdError.toString());
        }

        @Override
        public void onAdClick() {
            Log.e(TAG, "onAdClick 广告被点击");

        }

        @Override
        public void onAdShow() {
            Log.e(TAG, "onAdShow 广告展示成功");
        }

        @Override
        public void onAdClose() {

            Log.e(TAG, "onAdClose 广告被关闭");
        }

        // Left empty; the reward is reported to Unity from mediaRewardListener.onVideoCompletion
        // instead.
        @Override
        public void onRewardVerify() {
        }
    };
    //    激励视频回调for Reward
    private MediaListener mediaRewardListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.e(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.e(TAG, "onVideoPause....");
        }

        @Override
        public void onVideoPlay() {
            Log.e(TAG, "onVideoPlay....");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.e(TAG, "onVideoError:" + vivoAdError.toString());

        }

        @Override
        public void onVideoCompletion() {
            Log.e(TAG, "onVideoCompletion");
            // Example: ADShowAward("Rifle") sends Call_back to the Unity object "Rifle" when
            // playback ends; "50" goes to AdsInitialize, "Double" calls GetCoins on Canvas, and
            // any other tag sends nothing.
            if (vinDex.equals("50")) {
                UnityPlayer.UnitySendMessage("AdsInitialize", "Call_back", "");

            } else if (vinDex.equals("Rifle")) {
                UnityPlayer.UnitySendMessage("Rifle", "Call_back", "");
            } else if (vinDex.equals("Sniper")) {
                UnityPlayer.UnitySendMessage("Sniper", "Call_back", "");
            } else if (vinDex.equals("Double")) {
                UnityPlayer.UnitySendMessage("Canvas", "GetCoins", "");
            }
        }

        @Override
        public void onVideoCached() {

        }

    };

    //    视屏广告回调
	private String videoPosId = SettingSp.getInstance().getStringValue("interstitial_video_position_id",
			"YOUR_INTERSTITIAL_VIDEO_POSITION_ID");
	// 广告监听
	private UnifiedVivoInterstitialAdListener adListener = new UnifiedVivoInterstitialAdListener() {

		// Shows the interstitial video as soon as it loads, so loadVideoAd alone leads to display.
		@Override
		public void onAdReady() {
			Log.d(TAG, "onAdReady");
			if (vivoInterstitialAd != null) {
				vivoInterstitialAd.showVideoAd(UnityPlayerActivity.this);
			}

		}

		@Override
		public void onAdFailed(VivoAdError vivoAdError) {
			Log.e(TAG, "onAdFailed:" + vivoAdError.toString());
		}

		@Override
		public void onAdClick() {
			Log.e(TAG, "onAdClick");
		}

		@Override
		public void onAdShow() {
			Log.e(TAG, "onAdShow");
		}

		@Override
		public void onAdClose() {
			Log.e(TAG, "onAdClose");
		}
	};
    // 广告播放状态监听
	private MediaListener mediaListener = new MediaListener() {

		@Override
		public void onVideoStart() {
			Log.e(TAG, "onVideoStart");
		}

		@Override
		public void onVideoPause() {
			Log.i(TAG, "onVideoPause....");

		}

		@Override
		public void onVideoPlay() {
			Log.i(TAG, "onVideoPlay....");

		}

		@Override
		public void onVideoError(VivoAdError vivoAdError) {

		}

		@Override
		public void onVideoCompletion() {
			Log.i(TAG, "onVideoCompletion");

		}

		@Override
		public void onVideoCached() {

		}

	};

	// Created with the activity on the UI thread, so the banner refresh posts to that thread.
	private Handler bannerHandler = new Handler();

	/**
	 * Each call starts its own self-repeating chain on bannerHandler; onCreate makes the only call
	 * in this class.
	 */
	public void dingbanner() {
		bannerHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ShowBanner();
				// Each run schedules the next one, so the banner is rebuilt every 30000 ms until
				// onDestroy drops the pending run.
				dingbanner();
			}
		}, 30000);
	}
//    原生广告
    private UnifiedVivoNativeExpressAd nativeExpressAd;// 原生广告
	/**
	 * Ad slot id passed to the native ad builder in loadNativeExpress.
	 */
	private String nativePositionId = "YOUR_NATIVE_POSITION_ID";
	private VivoNativeExpressView nativeExpressView;
    /**
     * Depends on nativeAdContainer, which loadNativeExpress creates before loadAd, so callbacks
     * find a container on the page.
     */
    private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {

		@Override
		public void onAdReady(VivoNativeExpressView view) {
			Log.i(TAG, "onAdReady................");//广告就绪
			// This ready time is what ShowCpJianGeAd measures its 20 s gap from, so the gap counts
			// from the last successful load, not the last request.
			LastTime = System.currentTimeMillis();//每次加载成功
			showTip("广告加载成功");
			if(view != null){
				nativeExpressView = view;
				//设置视频回调
				nativeExpressView.setMediaListener(new MediaListener() {
					@Override
					public void onVideoStart() {
						Log.i(TAG, "onVideoStart................");

					}

					@Override
					public void onVideoPause() {
						Log.i(TAG, "onVideoPause................");

					}

					@Override
					public void onVideoPlay() {
						Log.i(TAG, "onVideoPlay................");

					}

					@Override
					public void onVideoError(VivoAdError vivoAdError) {
						Log.i(TAG, "onVideoError:" + vivoAdError.getCode() + "  " + vivoAdError.toString());

					}

					@Override
					public void onVideoCompletion() {
						Log.i(TAG, "onVideoCompletion................");

					}

					@Override
					public void onVideoCached() {
						Log.i(TAG, "onVideoCached................");

					}
				});
                // Clears any earlier view, so the container holds a single ad.
                nativeAdContainer.removeAllViews();
//                将广告view加入容器展示广告
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				nativeAdContainer.addView(view,params);
				nativeAdContainer.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onAdFailed(VivoAdError vivoAdError) {
			Log.i(TAG, "onAdFailed................");
			showTip("广告加载失败:" + vivoAdError.toString());
		}

		@Override
		public void onAdClick(VivoNativeExpressView view) {
			Log.i(TAG, "onAdClick................");
			showTip("广告被点击");

		}

		@Override
		public void onAdShow(VivoNativeExpressView view) {
			Log.i(TAG, "onAdShow................");
			showTip("广告曝光");

		}

		@Override
		public void onAdClose(VivoNativeExpressView view) {
			Log.i(TAG, "onAdClose................");
			showTip("广告被关闭");
			nativeAdContainer.removeAllViews();
		}
	};
 
	/**
	 * Empty body, so every showTip call in the listeners has no visible effect here.
	 */
	protected void showTip(String msg) {
	}
	
	
	
    // Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState){
        // Window features must be requested before content is set, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The Unity command line passes through the overridable hook, which returns it unchanged
        // here, and is written back to the intent before the player is created.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Assigned before vivoLogin, ShowBanner and dingbanner, which all rely on act.
        act = this;
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Analytics setup waits 3000 ms after creation and runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
                UMConfigure.init(act, Umkey, QuDao, UMConfigure.DEVICE_TYPE_PHONE, null);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);//手动页面采集
				UMConfigure.setProcessEvent(true);
			}
        }, 3000);
        // Login is started, one banner is shown at once, and the 30 s refresh chain begins after
        // it.
        vivoLogin();
        ShowBanner(); 
        dingbanner();
		// 两分钟后才开始展示场景广告
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				isClick = true;
			}
		}, 120000);

    }

	/**
	 * Requests the whole batch once any one of the three permissions is missing, with request code
	 * 101.
	 */
	public void SetPermissions() {

		// Runtime permission checks exist only from API 23 (M); below that the loop is skipped.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {

			String []permissions = {

					Manifest.permission.READ_EXTERNAL_STORAGE,

					Manifest.permission.WRITE_EXTERNAL_STORAGE,

					Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS

			};

			for(String str : permissions){

				if(this.checkSelfPermission(str)!= PackageManager.PERMISSION_GRANTED){

					this.requestPermissions(permissions,101);
					Log.e("zzz","申请权限");
					break;

				}

			}

		}

	}

    //唤起用户登录上传用户信息
	public void vivoLogin(){
		// Permissions are requested only after a successful login; logout and cancel do nothing.
		VivoUnionSDK.registerAccountCallback(this, new VivoAccountCallback() {
			@Override
			public void onVivoAccountLogin(String vivoUid, String nickName, String authToken) {
				Log.e("zzz","登录成功");
				SetPermissions();
			}
			@Override
			public void onVivoAccountLogout(int type) {
				
			}
			@Override
			public void onVivoAccountLoginCancel() {

			}
		});// 注册登录回调
		VivoUnionSDK.login(this);// sdk 登录
	}


			// unity 调用 原生广告
	public void ADShowTable() {

		// Same path as ADShowNative: both go through the 20 s gate in ShowCpJianGeAd.
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ShowCpJianGeAd();
			}
		});
	}
	// unity 调用
	public void ADShowNative() {

		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ShowCpJianGeAd();
			}
		});
	}

	// unity 调用场景广告
	public void ADShowSceneNative() {

		// Example once isClick is true: free is 1 on the 2nd call, so an ad is shown and free
		// becomes 2, and ads follow on the 5th, 8th call and so on. Before isClick, free stays 0
		// and nothing is shown.
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isClick) {
					if (free % 3 == 1) {
						ShowCpJianGeAd();
					}
					free++;
				}
				// 90 is a multiple of 3, so the reset keeps the every-third-call pattern unbroken.
				if (free == 90) {
					free = 0;
				}
			}
		});
	}

	// unity 调用激励视频广告
	public void ADShowAward(String str) {

		// Set on the caller's thread before posting, so the tag is in place before showVideo
		// loads.
		UnityPlayerActivity.this.vinDex = str;
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showVideo();
			}
		});
	}

	/**
	 * CurrentTime is taken on the caller's thread and compared on the UI thread; from the AD*
	 * runnables the post runs at once, since they are already on that thread.
	 */
	public void ShowCpJianGeAd() {

		CurrentTime = System.currentTimeMillis();

		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				 // GetTimes gives whole seconds since the epoch, so whole minutes between the two
				 // times count toward the gap.
				 long currentSeconds = GetTimes(CurrentTime);
				
				 long lastSeconds = GetTimes(LastTime);


				 long gapSeconds = currentSeconds - lastSeconds;
				
				 // Example: LastTime 100000 ms and CurrentTime 125000 ms give 100 and 125 s, a gap
				 // of 25 > 20, so a new native ad loads; a gap of 15 only logs.
				 if (currentSeconds > lastSeconds)
				 // 间隔超过20秒才展示广告
				 {
				 if (gapSeconds > 20) {

				 Log.e("zzz", "====1111====" + gapSeconds);

				 loadNativeExpress();

				 } else {

					 Log.e("zzz", "====3333====" + gapSeconds);

				 }

				 } else if (currentSeconds == lastSeconds) // 秒数相同，不展示广告
				 {

				 } else // 当前时间早于上次广告时间
				 {

					 // Reached only when the clock now reads earlier than the last ad's load time.
					 long wrappedGapSeconds = currentSeconds + 60 - lastSeconds; // 秒数加上一分钟后再计算间隔

				 // Example: last 130 s and current 100 s give 100 + 60 - 130 = 30 > 20, so an ad
				 // loads.
				 if (wrappedGapSeconds > 20) {

					 Log.e("zzz", "====2222====" + lastSeconds);

					 Log.e("zzz", "====2222====" + currentSeconds);

					 Log.e("zzz", "====2222====" + wrappedGapSeconds);

					 loadNativeExpress();

				 } else {

					 Log.e("zzz", "====4444====" + wrappedGapSeconds);
				 }
				 }
			}
		});

	}

	/**
	 * Integer division truncates, e.g. 1999 ms gives 1.
	 */
	public long GetTimes(long times) {
		return times / 1000; // 返回整秒数
	}
	

	
    // 广告 - 插屏
    public void ShowChaPing() {
        String positionId = SettingSp.getInstance().getStringValue("interstitial_position_id", "");
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(positionId);
        // 设置深度链接的返回链接地址
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        // The field is assigned before load() runs, so onAdReady finds it non-null and shows the
        // ad as soon as it is ready.
        mVivoInterstitialAd = new VivoInterstitialAd(this, builder.build(), new IAdListener() {

            @Override
            public void onAdShow() {
                Log.e(TAG,"onAdShow"+"广告展示成功");
            }

            @Override
            public void onAdFailed(com.vivo.mobilead.model.VivoAdError vivoAdError) {
                Log.e(TAG,"reason: " + vivoAdError);
            }

            @Override
            public void onAdReady() {
                Log.i(TAG,"onAdReady");
                if(mVivoInterstitialAd != null) {
                    mVivoInterstitialAd.showAd();
                }
            }

            @Override
            public void onAdClick() {
               Log.e(TAG,"onAdClick");
            }

            @Override
            public void onAdClosed() {
                Log.e(TAG,"onAdClosed");
            }
        });
        mVivoInterstitialAd.load();
    }

    //广告 - banner
	public void ShowBanner() {
            // The previous container is cleared and taken off the page, and the previous banner is
            // destroyed further down before a new one is created.
            if (null != bannerAdContainer){//如果页面容器不为空，则删除广告
                bannerAdContainer.removeAllViews();
                ((ViewGroup) bannerAdContainer.getParent()).removeView(bannerAdContainer);
            }
            // The builder's refresh interval comes from refreshInterval, read from settings when
            // the activity was built.
            BannerAdParams.Builder builder = new BannerAdParams.Builder("YOUR_BANNER_POSITION_ID");
            builder.setRefreshIntervalSeconds(refreshInterval);
            //设置
            builder.setBackUrlInfo(new BackUrlInfo("", "我是Banner的 btn_Name"));
               adParams = builder.build();
               // The old banner is destroyed before the field is replaced, so only one banner
               // object is kept.
               if (null != vivoBannerAd){
                   vivoBannerAd.destroy();
               }
               //创建广告容器
               bannerAdContainer = new LinearLayout(act);
               bannerAdContainer.setOrientation(LinearLayout.HORIZONTAL);
                //设置广告容器大小
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                       120);
                // The banner sits at the bottom centre, 120 px high, since FrameLayout sizes are
                // in pixels.
                params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
                //将容器加入页面层级
                act.addContentView(bannerAdContainer,params);
                //先隐藏容器，广告就绪后再显示
                bannerAdContainer.setVisibility(View.GONE);
                //创建广告
            vivoBannerAd = new VivoBannerAd(this, adParams, new IAdListener() {//banner 广告加载回调
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onAdFailed(com.vivo.mobilead.model.VivoAdError vivoAdError) {
                    }

					@Override
                    public void onAdReady() {
	                    // The container stays GONE until the banner is ready, so a failed load
	                    // leaves no blank strip.
	                    bannerAdContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                });
                // If getAdView returns null, the container stays empty and hidden.
                View adView = vivoBannerAd.getAdView();
                if (null != adView){
                    bannerAdContainer.addView(adView);//将广告view填入容器
                }

	}

	// 广告 激励视频
	public void showVideo() {

		// A new reward ad is built for each call and replaces the field; loading it leads to
		// RewardadListener showing it, then to mediaRewardListener reporting completion to Unity.
		String positionId = SettingSp.getInstance().getStringValue("video_position_id",
				"YOUR_VIDEO_POSITION_ID");
		AdParams.Builder builder = new AdParams.Builder(positionId);
		vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(this, builder.build(), RewardadListener);
		vivoRewardVideoAd.setMediaListener(mediaRewardListener);
		vivoRewardVideoAd.loadAd();
	}

    /**
     * Builds videoAdParams from videoPosId and then loads, which is the order loadVideoAd needs.
     */
    private void ShowChapingVideoAd() {
        AdParams.Builder builder = new AdParams.Builder(videoPosId);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        builder.setSplashOrientation(1);
        videoAdParams = builder.build();
        loadVideoAd();
    }

    /**
     * Uses videoAdParams as left by ShowChapingVideoAd, so that method must run first.
     */
    private void loadVideoAd() {
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(this, videoAdParams, adListener);
        vivoInterstitialAd.setMediaListener(mediaListener);
        vivoInterstitialAd.loadVideoAd();
    }




//    加载原生广告
    public void loadNativeExpress() {
		// The previous native view is destroyed and the previous container taken off the page
		// before a new container and a new ad are created.
		if(nativeExpressView != null){
			nativeExpressView.destroy();
			nativeAdContainer.removeAllViews();
		}
		if(nativeAdContainer != null){
			((ViewGroup) nativeAdContainer.getParent()).removeView(nativeAdContainer);
		}
        //创建广告容器
		nativeAdContainer = new LinearLayout(act);
		nativeAdContainer.setOrientation(LinearLayout.HORIZONTAL);
		//设置广告容器大小
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The native ad is centred over the player and stays hidden until
		// expressListener.onAdReady shows it.
		params.gravity = Gravity.CENTER;
		//将容器加入页面层级
		act.addContentView(nativeAdContainer,params);
		//先隐藏容器，广告就绪后再显示
		nativeAdContainer.setVisibility(View.GONE);
        // Hides any soft keyboard before the ad is requested.
        Utils.hideSoftInput(this);
        AdParams.Builder builder = new AdParams.Builder(nativePositionId);
        builder.setVideoPolicy(1);//视频策略
        // Requests a 720 by 405 express ad, a 16:9 shape.
        builder.setNativeExpressWidth(720);
        builder.setNativeExpressHegiht(405);
        nativeExpressAd = new UnifiedVivoNativeExpressAd(this, builder.build(), expressListener);
        nativeExpressAd.loadAd();
    }

    /**
     * Keeps the newest intent so later getIntent calls see it instead of the launch intent.
     */
    @Override protected void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged (boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Forwards focus changes to Unity after the framework handles them.
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // For some reason the multiple keyevent type is not supported by the ndk.
    // Force event injection by overriding dispatchKeyEvent().
    @Override public boolean dispatchKeyEvent (KeyEvent event){
        // Only ACTION_MULTIPLE events go straight to the player; all others take the normal
        // dispatch path.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
   @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the SDK exit dialog and is consumed; the activity finishes only on confirm.
		// Other key-downs return false and, unlike key-ups, are not passed to the player.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			/**

			 * 游戏退出时的回调

			 */

			VivoUnionSDK.exit(this, new VivoExitCallback() {

				@Override
				public void onExitConfirm() {// 确认退出
		
					UnityPlayerActivity.this.finish();
				}
		
				@Override
				public void onExitCancel() {// 取消退出，继续游戏
				}

			});

			return true;
		} else {

			return false;

		}

	}
/**
 * Touch and generic motion events are handed to the player, and its return value reports whether
 * they were handled.
 */
@Override public boolean onTouchEvent (MotionEvent event)               { return mUnityPlayer.injectEvent(event); }
  @Override public boolean onGenericMotionEvent (MotionEvent event)       { return mUnityPlayer.injectEvent(event); }

    /**
     * Hook for subclasses to change the Unity command line; here it returns its input unchanged.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }
@Override
//Quit Unity
protected void onDestroy (){
        // Besides destroying the player, this clears bannerHandler's queue to end the refresh
        // chain; the 3 s and 120 s posts use their own handlers and are not cleared here.
        mUnityPlayer.destroy();
        bannerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        }

//Pause Unity
@Override protected void onPause()
{
        super.onPause();
     mUnityPlayer.pause();
     // Analytics pause and resume calls are paired with the player's pause and resume.
     MobclickAgent.onPause(this);
}

//Resume Unity
@Override protected void onResume()
{
        super.onResume();
     mUnityPlayer.resume();
     MobclickAgent.onResume(this);
}

//This ensures the layout will be correct.
@Override public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes to the player so its layout follows them.
        mUnityPlayer.configurationChanged(newConfig);
        }

@Override public void onLowMemory(){
        super.onLowMemory();
        mUnityPlayer.lowMemory();
        }

    @Override protected void onStart (){
       super.onStart();
        mUnityPlayer.start();
    }

    @Override protected void onStop (){
        super.onStop();
        mUnityPlayer.stop();

    }

@Override public void onTrimMemory(int level){
        super.onTrimMemory(level);
        // Only the running-critical level triggers the player's low-memory handling; other trim
        // levels just reach the framework.
        if(level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
        mUnityPlayer.lowMemory();
        }
        }
}
