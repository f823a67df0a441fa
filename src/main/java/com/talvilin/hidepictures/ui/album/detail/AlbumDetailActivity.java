/*
 * Shows one album's hidden media in a three-column grid and lets the user add photos and videos
 * from a gallery picker, the camera or the video recorder, rename, select or delete the album, and
 * leave through a back press that may show an interstitial ad. Picker and capture results come
 * back through onActivityResult, which first checks item limits for users who neither paid nor are
 * in free-ad time, then copies files into the album and persists the album list held by
 * AlbumState. The album object is shared through AlbumState.currentAlbum: onCreate stores it there
 * and onResume reads it back and rebuilds the adapter. A counter in preferences, raised on each
 * back press, decides when an ad is due.
 */
package com.talvilin.hidepictures.ui.album.detail;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManagerActivity;
import app.ads.AdResultListener;
import app.ads.FacebookInterstitialListener;
import app.ads.StartAppAdEventListener;
import app.album.SpacingItemDecoration;
import app.album.ui.AlbumListener;
import app.album.ui.NewAlbumDialogFragment;
import app.album.ui.UnlockAlbumDialogFragment;
import app.albumdetail.AlbumDetailAdapter;
import app.albumdetail.AlbumDetailReceiver;
import app.billing.state.AlbumState;
import app.billing.ui.SettingMode;
import app.storage.MediaFileManager;
import app.storage.PreferenceHelper;

import app.util.Log2;

import pub.devrel.easypermissions.EasyPermissions;
import ext.lib.common.menu.MenuListener;

import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks;
import pub.devrel.easypermissions.EasyPermissions.RationaleCallbacks;

import com.erikagtierrez.multiple_media_picker.Gallery;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.talvilin.hidepictures.R;
import com.talvilin.hidepictures.base.ui.RecyclerViewEmptySupport;
import com.talvilin.hidepictures.model.Album;
import com.talvilin.hidepictures.model.MFile;
import com.talvilin.hidepictures.model.MFileType;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import io.github.yavski.fabspeeddial.FabSpeedDial;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the AlbumListener for the edit dialog (only updateAlbum does anything) and as the
 * EasyPermissions callback target for the camera permission request.
 */
public class AlbumDetailActivity extends AdManagerActivity implements AlbumListener,  PermissionCallbacks,
    RationaleCallbacks {

  public static final int DEFAULT_INDEX = 0;
  /**
   * Grid of album items; it shows the empty view set in onCreate when the adapter has no files.
   */
  public RecyclerViewEmptySupport recyclerView;
  public Toolbar toolbar;
  public FabSpeedDial fabSpeedDial;
  public CheckBox selectAllCheckBox;

  public RecyclerView.LayoutManager layoutManager;
  /**
   * Replaced with a fresh instance on every onResume, so any selection state held in it does not
   * survive a pause.
   */
  public AlbumDetailAdapter adapter;
  /**
   * Set in onCreate from the launch extras or AlbumState, then reassigned from
   * AlbumState.currentAlbum in onResume and by updateAlbum.
   */
  public Album album;

  /**
   * Registered at most once, since onCreate and onResume both register only while the field is
   * null, and unregistered in onDestroy.
   */
  public BroadcastReceiver copyFileReceiver;

  /**
   * Passed to EasyPermissions for both the photo and the video capture actions.
   */
  public final String[] cameraPermissions = {Manifest.permission.CAMERA};

  /**
   * Filled by readPickedPaths and consumed by the import dialog for request code 143; it keeps its
   * old contents when an Intent carries no usable source.
   */
  public List<String> selectedPaths = new ArrayList<>();

  @Override
  public void loadAds() {
    if (adResultListener == null) {
      adResultListener = new AdResultListener() {
        @Override
        public void onResult(boolean isFinished) {
          finish();
        }
      };
    }
  }

  public boolean canAddFiles(Album album, List<MFile> importFile) {
    // Paid users and users in free-ad time skip every limit below.
    if (AlbumState.getInstance().isInAppUser(this) || AlbumState.getInstance().isInFreeTime(this)) {
      // paid user or free-ads time => unlimited items
      return true;
    }
    int existImageItems = album.getImageItemInAlbum();
    int existVideoItems = album.getVideoItemInAlbum();

    // The combined cap is checked first; for example 900 images, 50 videos and 150 imports give
    // 1100, which passes, and then the per-type checks run.
    if(existImageItems + existVideoItems + importFile.size() > 2000) {
        return false;
    }

    int importImageItems = 0;
    for (int i = 0; i < importFile.size(); i++) {
      if (importFile.get(i).getFileType() == MFileType.IMAGE) {
        importImageItems++;
      }
    }
    int importVideoItems = 0;
    for (int i = 0; i < importFile.size(); i++) {
      if (importFile.get(i).getFileType() == MFileType.VIDEO) {
        importVideoItems++;
      }
    }

    // Continuing the example, if 120 of the 150 imports are images then 900 + 120 = 1020 exceeds
    // the image cap and the import is refused even though the total was fine.
    if (existImageItems + importImageItems > 1000) {
      // image item > 1000
      return false;
    }
    if (existVideoItems + importVideoItems > 1000) {
      // video item > 1000
      return false;
    }
    return true;
  }

  public int countImageItems(List<String> lists) {
    // Counts by MIME type from MediaFileManager; a path with a null type or a type lacking "image"
    // is not counted, and onActivityResult treats every uncounted path as a video.
    int imageItems = 0;
    for (int i = 0; i < lists.size(); ++i) {
      String mimeType = MediaFileManager.getInstance().getMimeType(lists.get(i));
      if (mimeType != null && mimeType.contains("image")) {
        imageItems++;
      }
    }
    return imageItems;
  }

  public boolean isLockUiEnabled(Context cxt) {
    // Defaults to true when the key was never written, so the lock UI is on unless a launch of an
    // external activity turned it off.
    SharedPreferences sharedPreferences = PreferenceHelper.getInstance().getPreferences(cxt);
    return sharedPreferences.getBoolean("need_lock_ui", true);
  }

  public final void setLockUiEnabled(Context cxt, boolean value) {
    SharedPreferences sharedPreferences = PreferenceHelper.getInstance().getPreferences(cxt);
    // Written with apply, so the value is saved asynchronously while the in-memory preferences see
    // it at once.
    sharedPreferences.edit().putBoolean("need_lock_ui", value).apply();
  }

  /**
   * Sources are checked in order. The "result" list is used only when there is no URI or clip
   * data. Clip data or a single data URI replaces the list.
   */
  public void readPickedPaths(Intent data) {
    // The "result" extra is the path list returned by the gallery picker when no URI is attached.
    if (data.getData() == null && data.getClipData() == null && data.hasExtra("result")) {
      selectedPaths = data.getStringArrayListExtra("result");
    } else if (data.getClipData() != null) {
      MediaFileManager mediaFileManager = MediaFileManager.getInstance();
      Context context = getApplicationContext();
      ClipData clipData = data.getClipData();
      ArrayList<String> paths = new ArrayList<>();
      int itemCount = clipData.getItemCount();
      // Each clip item is resolved to a file path; items whose URI cannot be parsed are left out,
      // so the list can be shorter than the clip count.
      for (int i = 0; i < itemCount; i++) {
        try {
          paths.add(mediaFileManager.getPath(context, clipData.getItemAt(i).getUri()));
        } catch (URISyntaxException e) {
          // an item that cannot be resolved is passed over
          e.printStackTrace();
        }
      }
      selectedPaths = paths;
    } else if (data.getData() != null) {
      // A fresh list is made so that a failed resolution leaves it empty rather than holding paths
      // from an earlier pick.
      selectedPaths = new ArrayList<>();
      try {
        String selectedPath =
            MediaFileManager.getInstance().getPath(getApplicationContext(), data.getData());
        selectedPaths.add(selectedPath);
      } catch (URISyntaxException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void updateAlbum(Album album) {
    // Called by the edit dialog opened from the menu; the new album replaces the field, the
    // toolbar title and the stored copy in AlbumState.
    this.album = album;
    getSupportActionBar().setTitle(album.getName());
    AlbumState.getInstance().updateAlbum(getApplicationContext(), album);
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    // pass
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    Toast.makeText(getApplicationContext(),
        getResources().getString(R.string.message_camera_permission_denied), Toast.LENGTH_SHORT)
        .show();
  }

  @Override
  public void onRationaleAccepted(int requestCode) {

  }

  @Override
  public void onRationaleDenied(int requestCode) {

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Hands the grant results to EasyPermissions, which then calls onPermissionsGranted or
    // onPermissionsDenied on this activity.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  public void saveAlbumFiles(List<MFile> newFiles) {
    // Replaces the album's files, writes the album back into the shared list and saves the whole
    // list to preferences, in that order, so the saved list includes the change.
    album.setFiles(newFiles);
    AlbumState.getInstance().albumList.updateAlbumFromList(album);
    AlbumState.getInstance().albumList.saveToPreference(AlbumDetailActivity.this);
  }

  @Override
  public void openSettingDetail(SettingMode mode) {
    super.openSettingDetail(mode);
  }

  @Override
  public void showAd() {
    super.showAd();
  }

  @Override
  public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
    // Cancelled or failed results skip all handling and go straight to the superclass call at the
    // end.
    if (resultCode == Activity.RESULT_OK) {
      List<String> tempList = data.getStringArrayListExtra("result");

      boolean canAddfile = true;
      int existImageItems = album.getImageItemInAlbum();
      int existVideoItems = album.getVideoItemInAlbum();
      int canAddItems = 0;
      // Limits apply only to users who neither paid nor are in free-ad time; for everyone else
      // canAddfile stays true.
      if (!AlbumState.getInstance().isInAppUser(this) && !AlbumState.getInstance().isInFreeTime(this)) {
        // The quick total check counts clip items or one single URI; a gallery result that only
        // carries the "result" list counts as zero here, so it passes this check and is limited
        // only by the per-type checks below.
        if (data.getClipData() != null) {
          canAddItems = data.getClipData().getItemCount();
        } else if (data.getData() != null) {
          canAddItems = 1;
        }
        if (existImageItems + existVideoItems + canAddItems > 2000) {
          canAddfile = false;
        } else {
          // Paths are read here to count types; a path whose MIME type is not an image is counted
          // as a video, so 950 existing videos plus 60 non-image picks gives 1010 and blocks the
          // import.
          readPickedPaths(data);
          int importImageItems = countImageItems(selectedPaths);
          int importVideoItems = selectedPaths.size() - importImageItems;
          if (existImageItems + importImageItems > 1000) {
            // image item > 1000
            canAddfile = false;
          }
          if (existVideoItems + importVideoItems > 1000) {
            // video item > 1000
            canAddfile = false;
          }
        }
      }

      if (!canAddfile) {
        // Over any limit nothing is imported and the upgrade screen opens instead.
        super.openSettingDetail(SettingMode.UPGRADE);
      } else {
        switch (requestCode) {
          case 143: {
            // Reads the paths again so the dialog imports exactly what was picked, also for users
            // who skipped the limit checks above.
            readPickedPaths(data);
            showConfirmDialog(
                R.string.import_photo, R.string.message_import_photo, R.string.import_string,
                R.string.cancel,
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // The try wraps the whole loop, so one failing file stops the rest, while
                    // files added before it are still saved by the steps that follow.
                    try {
                      Iterator<String> iter = selectedPaths.iterator();
                      while (iter.hasNext()) {
                        String selectedPath = iter.next();
                        MediaFileManager.getInstance().addFileToAlbum(getApplicationContext(),
                            selectedPath, album, true);
                      }
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                    // The album list is updated and saved before the grid is refreshed, so the
                    // shown files match what is stored.
                    AlbumState.getInstance().albumList.updateAlbumFromList(album);
                    AlbumState.getInstance().albumList.saveToPreference(AlbumDetailActivity.this);
                    adapter.setFiles(album.getFiles());
                    dialog.dismiss();
                  }
                },
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                  }
                });

            break;
          }
          case 144: {
            // A capture request launched without an output URI returns only a small bitmap in the
            // "data" extra, which is what gets stored here.
            Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
            String cameraFolderPath =
                MediaFileManager.getInstance().getAlbumFolderPath(getApplicationContext(), album);
            File cameraFolder = new File(cameraFolderPath);
            if (!cameraFolder.exists()) {
              // mkdirs also creates any missing parent folders.
              cameraFolder.mkdirs();
            }
            long timestamp = System.currentTimeMillis();

            // The name is appended with no separator, so the file lands inside the folder only
            // when the returned folder path ends with one; the same timestamp is also passed to
            // the new MFile.
            String selectedPath = cameraFolderPath + timestamp + "IMG_CAMERA.jpg";

            File selectedImage = new File(selectedPath);
            // The entry is added only once the picture is written.
            try (FileOutputStream out = new FileOutputStream(selectedImage)) {
              // PNG is a lossless format, the compression factor (100) is ignored
              if (imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                out.flush();
                album.addNewFile(new MFile(timestamp, null, selectedPath, MFileType.IMAGE));
              }
            } catch (Exception e) {
              e.printStackTrace();
            }

            // Runs even when writing failed, so the grid and stored album are refreshed either
            // way.
            adapter.setFiles(album.getFiles());
            AlbumState.getInstance().updateAlbum(getApplicationContext(), album);
            break;
          }
          case 145: {
            Uri uri = data.getData();
            // Starting from an empty string means a URI that cannot be parsed leaves the length
            // check false and nothing is added.
            String selectedPath = "";
            try {
              selectedPath =
                  MediaFileManager.getInstance().getPath(getApplicationContext(), uri);
            } catch (URISyntaxException e) {
              e.printStackTrace();
            }
            if (selectedPath != null && selectedPath.length() > 0) {
              MediaFileManager.getInstance().addFileToAlbum(getApplicationContext(),
                  selectedPath,
                  album,
                  true);
              // The grid is not refreshed here; onResume, which follows this callback when the
              // activity returns to the front, rebuilds the adapter from AlbumState.currentAlbum.
              AlbumState.getInstance().updateAlbum(getApplicationContext(), album);
            }
            break;
          }
        }
      }
    }
    // Called for every result, including the ones handled above.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // The counter is raised before shouldShowInterstitial reads it, so the ad check sees the count
    // including this press.
    AlbumState.getInstance().incrementCounter(this, "time_album_detail_back");
    Log.d(getClass().getSimpleName(), "HideImageNVideo: " + new StringBuilder("TimeLoadAlbumBack = ")
        .append(PreferenceHelper.getInstance().getPreferences(this).getInt("time_album_detail_back", 0))
        .toString());
    // On the ad path this method neither finishes nor goes back; on the other path the back press
    // goes through the dispatcher's default handling.
    if (shouldShowInterstitial()) {
      showAd();
    } else {
      getOnBackPressedDispatcher().onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_album_detail);

    // Done before the views are found so broadcasts sent to this screen are received from creation
    // on.
    if (copyFileReceiver == null) {
      IntentFilter filterCopy = new IntentFilter("CopyFileBroadCast");
      copyFileReceiver = new AlbumDetailReceiver(this);
      registerReceiver(copyFileReceiver, filterCopy);
    }

    toolbar = (Toolbar) findViewById(R.id.tbAlbumDetails);
    fabSpeedDial = (FabSpeedDial) findViewById(R.id.fabSpeedDial);
    recyclerView = (RecyclerViewEmptySupport) findViewById(R.id.rvAlbumItem);
    // Gap of 3 pixels passed to the item decoration between grid cells.
    int spacingInPixels = 3;
    recyclerView.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
    recyclerView.setEmptyView(findViewById(R.id.empty_view));

    selectAllCheckBox = (CheckBox) findViewById(R.id.cbSelectAll);
    selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
        // Checking selects every file the adapter holds and unchecking clears the selection; both
        // redraw the whole grid.
        if (state) {
          adapter.selectedFiles.clear();
          adapter.selectedFiles.addAll(adapter.files);
          adapter.notifyDataSetChanged();
        } else {
          adapter.selectedFiles.clear();
          adapter.notifyDataSetChanged();
        }
      }
    });
    adContainer = (RelativeLayout) findViewById(R.id.layoutAdBanner);
    // Launch extras win and are copied into AlbumState; without them the album last stored there
    // is reused, and onResume relies on currentAlbum being set.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      album = (Album) bundle.getSerializable(Album.class.getSimpleName());
      AlbumState.getInstance().currentAlbum = album;
    } else {
      album = AlbumState.getInstance().currentAlbum;
    }
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(album.getName());

    fabSpeedDial.setMenuListener(new MenuListener() {
      @Override
      public boolean onMenuItemSelected(MenuItem menuItem) {
        boolean canAddImage = false;
        switch (menuItem.getItemId()) {
          case R.id.action_add_gallery: {
            // The gallery is allowed when either the image count or the video count is under 1000;
            // the exact per-type check happens in onActivityResult.
            canAddImage =
                AlbumState.getInstance().isInAppUser(AlbumDetailActivity.this)
                    || AlbumState.getInstance().isInFreeTime(AlbumDetailActivity.this)
                    || album.getImageItemInAlbum() < 1000 || album.getVideoItemInAlbum() < 1000;
            if (canAddImage) {
              // Lock UI is turned off before starting another app's screen and turned back on in
              // onResume.
              setLockUiEnabled(AlbumDetailActivity.this, false);
              Intent intent = new Intent(AlbumDetailActivity.this, Gallery.class);
              intent.putExtra("title", "Select media");
              intent.putExtra("mode", 1);
              startActivityForResult(intent, 143);
            } else {
              openSettingDetail(SettingMode.UPGRADE);
            }
            break;
          }
          case R.id.action_add_camera: {
            // The photo action checks only the image count and the video action below only the
            // video count.
            canAddImage =
                AlbumState.getInstance().isInAppUser(AlbumDetailActivity.this)
                    || AlbumState.getInstance().isInFreeTime(AlbumDetailActivity.this)
                    || album.getImageItemInAlbum() < 1000;
            if (canAddImage) {
              setLockUiEnabled(AlbumDetailActivity.this, false);
              // Without the camera permission the request is made and the capture is not started;
              // the user must tap again after granting.
              if (!EasyPermissions.hasPermissions(getApplicationContext(), Manifest.permission.CAMERA)) {
                EasyPermissions.requestPermissions(AlbumDetailActivity.this,
                    getResources().getString(R.string.request_permission_storage),
                    999,
                    cameraPermissions);
              } else {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture starts only when some app can handle the intent; otherwise the tap
                // does nothing.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                  startActivityForResult(takePictureIntent, 144);
                }
              }
            } else {
              openSettingDetail(SettingMode.UPGRADE);
            }
            break;
          }
          case R.id.action_add_video: {
            canAddImage =
                AlbumState.getInstance().isInAppUser(AlbumDetailActivity.this)
                    || AlbumState.getInstance().isInFreeTime(AlbumDetailActivity.this)
                    || album.getVideoItemInAlbum() < 1000;
            if (canAddImage) {
              setLockUiEnabled(AlbumDetailActivity.this, false);
              if(!EasyPermissions.hasPermissions(getApplicationContext(), Manifest.permission.CAMERA)) {
                EasyPermissions.requestPermissions(AlbumDetailActivity.this,
                    getResources().getString(R.string.request_permission_storage),
                    999,
                    cameraPermissions);
              } else {
                Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
                  startActivityForResult(takeVideoIntent, 145);
                }
              }
            } else {
              openSettingDetail(SettingMode.UPGRADE);
            }
            break;
          }
        }
        return true;
      }
    });

    // Ads are preloaded only when the current back counter does not already land on the ad
    // interval.
    if (!shouldShowInterstitial()) {
      Log.d(getClass().getSimpleName(), "HideImageNVideo: " + "Show Interstitial Ads");
      loadAds();
      try {
        if (AlbumState.getInstance().remoteConfig != null) {
          // The network is chosen by the name in remote config; an unknown name loads nothing, and
          // a null config skips loading entirely.
          switch (AlbumState.getInstance().remoteConfig.getInterstitialAdSelected()) {
            case "admob":
              loadAdmobInterstitial(this);
              break;
            case "facebook":
              facebookInterstitial = new InterstitialAd(this, AlbumState.getInstance().remoteConfig.getIdFacebookInterstitial());
              InterstitialAdListener interstitialAdListener = new FacebookInterstitialListener(this);
              facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
              break;
            case "unity":
              initUnityInterstitial();
              break;
            case "startapp":
              // The SDK is initialised with the id from remote config and its splash turned off
              // before the interstitial is created and loaded.
              StartAppSDK.init(this, AlbumState.getInstance().remoteConfig.getIdStartAppAd(), false);
              StartAppAd.disableSplash();
              startAppInterstitial = new StartAppAd(this);
              startAppInterstitial.loadAd(new StartAppAdEventListener(this));
              break;
          }
        }
      } catch (Exception exception) {
        // Any failure while loading is printed and the screen stays usable without an ad.
        exception.printStackTrace();
      }
    }
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.album_detail_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Releases the receiver registered in onCreate or onResume.
    if (copyFileReceiver != null) {
      unregisterReceiver(copyFileReceiver);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Every key returns true, so keys other than back are consumed with no further handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      onBackPressed();
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_edit_album: {
          // Opens the album dialog in mode 2 with this activity as listener, so its result arrives
          // in updateAlbum; it cannot be dismissed by tapping outside.
          NewAlbumDialogFragment dialog = new NewAlbumDialogFragment();
          dialog.setCancelable(false);
          dialog.listener = AlbumDetailActivity.this;
          dialog.mode = 2;
          dialog.album = album;
          dialog.show(getSupportFragmentManager(), NewAlbumDialogFragment.class.getSimpleName());
        break;
      }
      case R.id.action_select: {
        // Selection mode starts only when the album has at least one item.
        if (adapter.getItemCount() > 0) {
          adapter.startSelection(null);
        }
        break;
      }
      case R.id.delete_album: {
        showConfirmDialog(
            R.string.delete_album, R.string.warning_delete_album, R.string.yes, R.string.no,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                Context context = getApplicationContext();
                // remove the album with the same id, searching from the end
                int index = AlbumState.getInstance().albumList.getListAlbum().size();
                while (--index >= 0) {
                  if (((Album) AlbumState.getInstance().albumList.getListAlbum().get(index)).getId()
                      .compareTo(album.getId()) == 0) {
                    AlbumState.getInstance().albumList.getListAlbum().remove(index);
                    break;
                  }
                }
                // The list is saved even when no match was found, and leaving then goes through
                // onBackPressed, which raises the back counter and may show an ad.
                AlbumState.getInstance().albumList.saveToPreference(context);
                onBackPressed();
              }
            },
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            });

        break;
      }
      case android.R.id.home:
        onBackPressed();
        break;
      default:
        break;
    }
    return true;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Covers the case where the receiver field is still null when the screen resumes.
    if (copyFileReceiver == null) {
      IntentFilter filterCopy = new IntentFilter("CopyFileBroadCast");
      copyFileReceiver = new AlbumDetailReceiver(this);
      registerReceiver(copyFileReceiver, filterCopy);
    }

    // when onResume from StartCamera, we set needLockUi = true
    if (isLockUiEnabled(this)) {
      // nothing to do here
    } else {
      setLockUiEnabled(this, true);
    }

    // A new three-column layout manager and adapter are built on every resume, so files added
    // while away are shown from the current album.
    layoutManager = new GridLayoutManager(this, 3);
    adapter = new AlbumDetailAdapter(AlbumDetailActivity.this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);

    // Read again because a result callback or another screen may have replaced the shared album.
    album = AlbumState.getInstance().currentAlbum;
    adapter.setFiles(album.getFiles());

    // Prepare output folder.
    String outputFolderPath = MediaFileManager.getInstance().getOutputFolderPath(getApplicationContext());
    File outputFolder = new File(outputFolderPath);
    if (!outputFolder.exists()) {
      // mkdir, unlike the mkdirs used for the camera folder, creates only the last path segment,
      // so each folder's parent must already exist.
      outputFolder.mkdir();
    }
    String albumFolderPath = MediaFileManager.getInstance().getAlbumFolderPath(getApplicationContext(), album);
    File albumFolder = new File(albumFolderPath);
    if (!albumFolder.exists()) {
      albumFolder.mkdir();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  public final boolean shouldShowInterstitial() {
    // Paid users and users in free-ad time never get an ad from this check.
    boolean isFree = AlbumState.getInstance().isInFreeTime(this);
    boolean isPaidUser = AlbumState.getInstance().isInAppUser(this);
    // The interval comes from remote config, or 3 when no config is loaded.
    int noAlbumDetail = AlbumState.getInstance().remoteConfig != null ? AlbumState.getInstance().remoteConfig.getNoBackFromDetail() : 3;
    int timeLoaded = PreferenceHelper.getInstance().getPreferences(this).getInt("time_album_detail_back", 0);
    // With the default interval of 3, counts 3, 6 and 9 return true and all others false; a count
    // of 0 also passes.
    boolean timeBackFromDetail = timeLoaded % noAlbumDetail == 0;
    Log2.log("HideImageNVideo: ", "OpenAdInterstital - DetailsAlbum. =  isPaiUser: " + isPaidUser
        + " timeFreeAds = " + isFree + ", timeBackFromDetail = "
        +  timeBackFromDetail, getClass().getSimpleName());
    if (!isPaidUser && !isFree) {
      return timeBackFromDetail;
    }
    return false;
  }

  @Override
  public void createAlbum(Album album) {
    // pass
  }

  @Override
  public void openAlbum(Album album) {
    // pass
  }

  @Override
  public void onNewAlbumClick() {
    // pass
  }

  @Override
  public void onLockedAlbumClick(Album album, UnlockAlbumDialogFragment.UnlockMode unlockMode) {
    // pass
  }

  @Override
  public void onInfoClick(Album album) {
    // pass
  }

  @Override
  public void onUpgradeRequired() {
    // pass
  }
}
