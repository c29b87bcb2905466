/*
 * Binds the views of the activity_audio2clip_old_stuff layout to typed fields, so callers reach
 * each one without repeated lookups or casts. Callers enter through either inflate overload, which
 * inflates the layout and hands its root to bind, or call bind directly on a root that is already
 * inflated. bind looks up each required child by resource ID in a fixed order and wraps the four
 * included layouts in their own bindings. Only when every lookup succeeds does it pass the results
 * to the private constructor, which stores them in final fields. The first view it cannot find
 * aborts the binding with an exception naming that ID, so bind never returns a partly filled
 * instance.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appyvet.materialrangebar.RangeBar;
import com.raldebex.app.R;
import com.raldebex.app.customView.CircleProgressBar;

public final class ActivityAudio2clipOldStuffBinding implements ViewBinding {
  /**
   * Holds the inflated layout root. It is kept private and exposed through getRoot, so the
   * ViewBinding contract hands it back already typed as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is final and set once by the constructor. Because bind throws instead
   * of passing null, each field refers to a view that was present under the root when the binding
   * was made.
   */
  @NonNull
  public final RelativeLayout aTemp;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final RelativeLayout bTemp;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final RelativeLayout bottomAddLayout;

  /**
   * This field and the three btnVip fields after it hold nested LayoutBtnVipOnlyBinding objects,
   * not bare views. Views inside those included layouts are therefore reached through the nested
   * binding rather than through a field of this class.
   */
  @NonNull
  public final LayoutBtnVipOnlyBinding btnVip;

  @NonNull
  public final LayoutBtnVipOnlyBinding btnVip1;

  @NonNull
  public final LayoutBtnVipOnlyBinding btnVip2;

  @NonNull
  public final LayoutBtnVipOnlyBinding btnVip3;

  @NonNull
  public final RelativeLayout cTemp;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final RelativeLayout facebook;

  @NonNull
  public final EditText hashtag;

  @NonNull
  public final RelativeLayout high;

  @NonNull
  public final ImageView ig1;

  @NonNull
  public final ImageView ig2;

  @NonNull
  public final ImageView ig3;

  @NonNull
  public final ImageButton imgPlay;

  @NonNull
  public final RelativeLayout instagram;

  @NonNull
  public final RelativeLayout layoutCancel;

  @NonNull
  public final LinearLayout layoutContainerFaceBookOldStuff;

  @NonNull
  public final LinearLayout layoutContainerHashtagOldStuff;

  @NonNull
  public final LinearLayout layoutContainerInstagramOldStuff;

  @NonNull
  public final LinearLayout layoutContainerTelegramOldStuff;

  @NonNull
  public final LinearLayout layoutExtraOptions;

  @NonNull
  public final LinearLayout layoutExtraOptionsAB;

  @NonNull
  public final RelativeLayout layoutProcess;

  @NonNull
  public final RelativeLayout layoutS15;

  @NonNull
  public final RelativeLayout layoutS30;

  @NonNull
  public final RelativeLayout layoutS60;

  @NonNull
  public final RelativeLayout layoutSfull;

  @NonNull
  public final FrameLayout layoutSubscribeNow;

  @NonNull
  public final RelativeLayout low;

  @NonNull
  public final RelativeLayout medium;

  @NonNull
  public final RelativeLayout mono;

  @NonNull
  public final EditText pgFacebook;

  @NonNull
  public final EditText pgInstageram;

  @NonNull
  public final EditText pgTelegram;

  /**
   * The field is typed with the app's own CircleProgressBar class, so the view with this ID in the
   * layout must be that class or a subclass, or bind fails on assignment.
   */
  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final CircleProgressBar progressBar2;

  @NonNull
  public final SeekBar progressSingleMediaVolume;

  /**
   * The field is typed with the RangeBar class from the materialrangebar library, so the layout
   * must declare that exact widget type under this ID.
   */
  @NonNull
  public final RangeBar rangeBar1;

  @NonNull
  public final RelativeLayout round;

  @NonNull
  public final RelativeLayout save;

  @NonNull
  public final ScrollView scrollViewMain;

  @NonNull
  public final RelativeLayout share;

  @NonNull
  public final LinearLayout shareAt;

  @NonNull
  public final LinearLayout shareDownload;

  @NonNull
  public final LinearLayout shareEnvelope;

  @NonNull
  public final LinearLayout shareInsta;

  @NonNull
  public final LinearLayout shareMore;

  @NonNull
  public final LinearLayout shareUpload;

  @NonNull
  public final TextView songName;

  @NonNull
  public final RelativeLayout square;

  @NonNull
  public final TextView stat;

  @NonNull
  public final TextView stat1;

  @NonNull
  public final RelativeLayout stereo;

  @NonNull
  public final RelativeLayout story;

  @NonNull
  public final Switch switchEndingVideo;

  @NonNull
  public final Switch switchFadeIn;

  @NonNull
  public final Switch switchFadeOut;

  @NonNull
  public final RelativeLayout telegram;

  @NonNull
  public final TextView txtChangeImage;

  @NonNull
  public final TextView txtWarning;

  @NonNull
  public final RelativeLayout visualizerBold;

  @NonNull
  public final RelativeLayout visualizerNormal;

  @NonNull
  public final RelativeLayout visualizerThin;

  /**
   * The constructor is private, so bind is the only way to get an instance. Its parameters are
   * positional, and many share a type such as RelativeLayout or LinearLayout. Swapping two
   * arguments of the same type in bind's call would still compile but would silently put the wrong
   * view in a field. Any change to this list must be matched exactly in bind.
   */
  private ActivityAudio2clipOldStuffBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout aTemp, @NonNull TextView artistName, @NonNull RelativeLayout bTemp,
      @NonNull ImageButton back, @NonNull RelativeLayout bottomAddLayout,
      @NonNull LayoutBtnVipOnlyBinding btnVip, @NonNull LayoutBtnVipOnlyBinding btnVip1,
      @NonNull LayoutBtnVipOnlyBinding btnVip2, @NonNull LayoutBtnVipOnlyBinding btnVip3,
      @NonNull RelativeLayout cTemp, @NonNull ImageView cover, @NonNull RelativeLayout facebook,
      @NonNull EditText hashtag, @NonNull RelativeLayout high, @NonNull ImageView ig1,
      @NonNull ImageView ig2, @NonNull ImageView ig3, @NonNull ImageButton imgPlay,
      @NonNull RelativeLayout instagram, @NonNull RelativeLayout layoutCancel,
      @NonNull LinearLayout layoutContainerFaceBookOldStuff,
      @NonNull LinearLayout layoutContainerHashtagOldStuff,
      @NonNull LinearLayout layoutContainerInstagramOldStuff,
      @NonNull LinearLayout layoutContainerTelegramOldStuff,
      @NonNull LinearLayout layoutExtraOptions, @NonNull LinearLayout layoutExtraOptionsAB,
      @NonNull RelativeLayout layoutProcess, @NonNull RelativeLayout layoutS15,
      @NonNull RelativeLayout layoutS30, @NonNull RelativeLayout layoutS60,
      @NonNull RelativeLayout layoutSfull, @NonNull FrameLayout layoutSubscribeNow,
      @NonNull RelativeLayout low, @NonNull RelativeLayout medium, @NonNull RelativeLayout mono,
      @NonNull EditText pgFacebook, @NonNull EditText pgInstageram, @NonNull EditText pgTelegram,
      @NonNull CircleProgressBar progressBar, @NonNull CircleProgressBar progressBar2,
      @NonNull SeekBar progressSingleMediaVolume, @NonNull RangeBar rangeBar1,
      @NonNull RelativeLayout round, @NonNull RelativeLayout save,
      @NonNull ScrollView scrollViewMain, @NonNull RelativeLayout share,
      @NonNull LinearLayout shareAt, @NonNull LinearLayout shareDownload,
      @NonNull LinearLayout shareEnvelope, @NonNull LinearLayout shareInsta,
      @NonNull LinearLayout shareMore, @NonNull LinearLayout shareUpload,
      @NonNull TextView songName, @NonNull RelativeLayout square, @NonNull TextView stat,
      @NonNull TextView stat1, @NonNull RelativeLayout stereo, @NonNull RelativeLayout story,
      @NonNull Switch switchEndingVideo, @NonNull Switch switchFadeIn,
      @NonNull Switch switchFadeOut, @NonNull RelativeLayout telegram,
      @NonNull TextView txtChangeImage, @NonNull TextView txtWarning,
      @NonNull RelativeLayout visualizerBold, @NonNull RelativeLayout visualizerNormal,
      @NonNull RelativeLayout visualizerThin) {
    // The root is stored as given. bind has already cast it to FrameLayout, so a root of another
    // class never reaches this point.
    this.rootView = rootView;
    this.aTemp = aTemp;
    this.artistName = artistName;
    this.bTemp = bTemp;
    this.back = back;
    this.bottomAddLayout = bottomAddLayout;
    this.btnVip = btnVip;
    this.btnVip1 = btnVip1;
    this.btnVip2 = btnVip2;
    this.btnVip3 = btnVip3;
    this.cTemp = cTemp;
    this.cover = cover;
    this.facebook = facebook;
    this.hashtag = hashtag;
    this.high = high;
    this.ig1 = ig1;
    this.ig2 = ig2;
    this.ig3 = ig3;
    this.imgPlay = imgPlay;
    this.instagram = instagram;
    this.layoutCancel = layoutCancel;
    this.layoutContainerFaceBookOldStuff = layoutContainerFaceBookOldStuff;
    this.layoutContainerHashtagOldStuff = layoutContainerHashtagOldStuff;
    this.layoutContainerInstagramOldStuff = layoutContainerInstagramOldStuff;
    this.layoutContainerTelegramOldStuff = layoutContainerTelegramOldStuff;
    this.layoutExtraOptions = layoutExtraOptions;
    this.layoutExtraOptionsAB = layoutExtraOptionsAB;
    this.layoutProcess = layoutProcess;
    this.layoutS15 = layoutS15;
    this.layoutS30 = layoutS30;
    this.layoutS60 = layoutS60;
    this.layoutSfull = layoutSfull;
    this.layoutSubscribeNow = layoutSubscribeNow;
    this.low = low;
    this.medium = medium;
    this.mono = mono;
    this.pgFacebook = pgFacebook;
    this.pgInstageram = pgInstageram;
    this.pgTelegram = pgTelegram;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.progressSingleMediaVolume = progressSingleMediaVolume;
    this.rangeBar1 = rangeBar1;
    this.round = round;
    this.save = save;
    this.scrollViewMain = scrollViewMain;
    this.share = share;
    this.shareAt = shareAt;
    this.shareDownload = shareDownload;
    this.shareEnvelope = shareEnvelope;
    this.shareInsta = shareInsta;
    this.shareMore = shareMore;
    this.shareUpload = shareUpload;
    this.songName = songName;
    this.square = square;
    this.stat = stat;
    this.stat1 = stat1;
    this.stereo = stereo;
    this.story = story;
    this.switchEndingVideo = switchEndingVideo;
    this.switchFadeIn = switchFadeIn;
    this.switchFadeOut = switchFadeOut;
    this.telegram = telegram;
    this.txtChangeImage = txtChangeImage;
    this.txtWarning = txtWarning;
    this.visualizerBold = visualizerBold;
    this.visualizerNormal = visualizerNormal;
    this.visualizerThin = visualizerThin;
  }

  /**
   * Returns the same root instance on every call, so a caller can pass it to setContentView or add
   * it to a container and still use the fields to reach its children.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for when there is no parent. It inflates with no container and does not
   * attach, so the caller must place the returned root itself, for example by passing getRoot() to
   * setContentView.
   */
  @NonNull
  public static ActivityAudio2clipOldStuffBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout params for the root element. Its
    // layout_ attributes take effect only once the caller adds the root to a container that
    // supplies its own params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates into an optional parent. Passing the parent lets the root's layout_ attributes be
   * turned into layout params of the parent's type, even when the view is not attached yet.
   */
  @NonNull
  public static ActivityAudio2clipOldStuffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when attachToParent is true. With true, LayoutInflater
    // would return the parent instead of the inflated view, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_audio2clip_old_stuff, parent, false);
    // Attaching happens by hand after inflating. The precondition is that parent is non-null
    // whenever attachToParent is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * Resolves each required child view of an already inflated root and returns a complete binding.
   * It throws if any child is missing. The root must be a ViewGroup of type FrameLayout, or the
   * cast in the final constructor call fails.
   */
  @NonNull
  public static ActivityAudio2clipOldStuffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block handles the missing-view case. Each failed check uses break to skip the
    // return and fall through to the error path below. At that point id still holds the ID of the
    // view that was not found.
    missingId: {
      // id is assigned before each lookup rather than after it. That way, when a break happens,
      // the error message names the view that failed and not the last one that succeeded.
      id = R.id.a_temp;
      // ViewBindings.findChildViewById searches the views beneath the root by ID. Its result is
      // cast implicitly to the declared variable type. If the layout holds a view of a different
      // class under this ID, a ClassCastException is thrown on this line, not the missing-view
      // exception.
      RelativeLayout aTemp = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order and stop at the first null. If several views are missing,
      // only the earliest one in this sequence is reported.
      if (aTemp == null) {
        break missingId;
      }

      id = R.id.artist_name;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.b_temp;
      RelativeLayout bTemp = ViewBindings.findChildViewById(rootView, id);
      if (bTemp == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_add_layout;
      RelativeLayout bottomAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomAddLayout == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      // Included layouts are fetched as a plain View, because the field stores a binding for the
      // included layout rather than its root widget.
      View btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }
      // The nested binding is built right after its root is found. If the four included layouts
      // were not all found, no nested binding would be passed to the constructor.
      LayoutBtnVipOnlyBinding binding_btnVip = LayoutBtnVipOnlyBinding.bind(btnVip);

      id = R.id.btn_vip_1;
      View btnVip1 = ViewBindings.findChildViewById(rootView, id);
      if (btnVip1 == null) {
        break missingId;
      }
      // Same pattern as btnVip. Each of the four included layouts gets its own independent
      // LayoutBtnVipOnlyBinding instance, even though all four share one binding class.
      LayoutBtnVipOnlyBinding binding_btnVip1 = LayoutBtnVipOnlyBinding.bind(btnVip1);

      id = R.id.btn_vip_2;
      View btnVip2 = ViewBindings.findChildViewById(rootView, id);
      if (btnVip2 == null) {
        break missingId;
      }
      LayoutBtnVipOnlyBinding binding_btnVip2 = LayoutBtnVipOnlyBinding.bind(btnVip2);

      id = R.id.btn_vip_3;
      View btnVip3 = ViewBindings.findChildViewById(rootView, id);
      if (btnVip3 == null) {
        break missingId;
      }
      LayoutBtnVipOnlyBinding binding_btnVip3 = LayoutBtnVipOnlyBinding.bind(btnVip3);

      id = R.id.c_temp;
      RelativeLayout cTemp = ViewBindings.findChildViewById(rootView, id);
      if (cTemp == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.facebook;
      RelativeLayout facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.hashtag;
      EditText hashtag = ViewBindings.findChildViewById(rootView, id);
      if (hashtag == null) {
        break missingId;
      }

      id = R.id.high;
      RelativeLayout high = ViewBindings.findChildViewById(rootView, id);
      if (high == null) {
        break missingId;
      }

      id = R.id.ig1;
      ImageView ig1 = ViewBindings.findChildViewById(rootView, id);
      if (ig1 == null) {
        break missingId;
      }

      id = R.id.ig2;
      ImageView ig2 = ViewBindings.findChildViewById(rootView, id);
      if (ig2 == null) {
        break missingId;
      }

      id = R.id.ig3;
      ImageView ig3 = ViewBindings.findChildViewById(rootView, id);
      if (ig3 == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageButton imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.instagram;
      RelativeLayout instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.layoutCancel;
      RelativeLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      // The resource ID keeps its underscores and mixed case, while the local variable and field
      // use the camel-case form, so a search for the field name will not find the XML ID.
      id = R.id.layoutContainer_FaceBook_OldStuff;
      LinearLayout layoutContainerFaceBookOldStuff = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerFaceBookOldStuff == null) {
        break missingId;
      }

      id = R.id.layoutContainer_Hashtag_OldStuff;
      LinearLayout layoutContainerHashtagOldStuff = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerHashtagOldStuff == null) {
        break missingId;
      }

      id = R.id.layoutContainer_Instagram_OldStuff;
      LinearLayout layoutContainerInstagramOldStuff = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerInstagramOldStuff == null) {
        break missingId;
      }

      id = R.id.layoutContainer_Telegram_OldStuff;
      LinearLayout layoutContainerTelegramOldStuff = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerTelegramOldStuff == null) {
        break missingId;
      }

      id = R.id.layoutExtraOptions;
      LinearLayout layoutExtraOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtraOptions == null) {
        break missingId;
      }

      id = R.id.layoutExtraOptionsAB;
      LinearLayout layoutExtraOptionsAB = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtraOptionsAB == null) {
        break missingId;
      }

      id = R.id.layoutProcess;
      RelativeLayout layoutProcess = ViewBindings.findChildViewById(rootView, id);
      if (layoutProcess == null) {
        break missingId;
      }

      id = R.id.layoutS15;
      RelativeLayout layoutS15 = ViewBindings.findChildViewById(rootView, id);
      if (layoutS15 == null) {
        break missingId;
      }

      id = R.id.layoutS30;
      RelativeLayout layoutS30 = ViewBindings.findChildViewById(rootView, id);
      if (layoutS30 == null) {
        break missingId;
      }

      id = R.id.layoutS60;
      RelativeLayout layoutS60 = ViewBindings.findChildViewById(rootView, id);
      if (layoutS60 == null) {
        break missingId;
      }

      id = R.id.layoutSfull;
      RelativeLayout layoutSfull = ViewBindings.findChildViewById(rootView, id);
      if (layoutSfull == null) {
        break missingId;
      }

      id = R.id.layoutSubscribeNow;
      FrameLayout layoutSubscribeNow = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscribeNow == null) {
        break missingId;
      }

      id = R.id.low;
      RelativeLayout low = ViewBindings.findChildViewById(rootView, id);
      if (low == null) {
        break missingId;
      }

      id = R.id.medium;
      RelativeLayout medium = ViewBindings.findChildViewById(rootView, id);
      if (medium == null) {
        break missingId;
      }

      id = R.id.mono;
      RelativeLayout mono = ViewBindings.findChildViewById(rootView, id);
      if (mono == null) {
        break missingId;
      }

      id = R.id.pg_facebook;
      EditText pgFacebook = ViewBindings.findChildViewById(rootView, id);
      if (pgFacebook == null) {
        break missingId;
      }

      id = R.id.pg_instageram;
      EditText pgInstageram = ViewBindings.findChildViewById(rootView, id);
      if (pgInstageram == null) {
        break missingId;
      }

      id = R.id.pg_telegram;
      EditText pgTelegram = ViewBindings.findChildViewById(rootView, id);
      if (pgTelegram == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The custom progress view is checked only for null here. Its type is enforced by the
      // implicit cast described above.
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      CircleProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progress_single_media_volume;
      SeekBar progressSingleMediaVolume = ViewBindings.findChildViewById(rootView, id);
      if (progressSingleMediaVolume == null) {
        break missingId;
      }

      // The library RangeBar is looked up the same way as the platform widgets. The binding places
      // no requirement on its configuration, only on its presence and type.
      id = R.id.rangeBar1;
      RangeBar rangeBar1 = ViewBindings.findChildViewById(rootView, id);
      if (rangeBar1 == null) {
        break missingId;
      }

      id = R.id.round;
      RelativeLayout round = ViewBindings.findChildViewById(rootView, id);
      if (round == null) {
        break missingId;
      }

      id = R.id.save;
      RelativeLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scrollViewMain;
      ScrollView scrollViewMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewMain == null) {
        break missingId;
      }

      id = R.id.share;
      RelativeLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_at;
      LinearLayout shareAt = ViewBindings.findChildViewById(rootView, id);
      if (shareAt == null) {
        break missingId;
      }

      id = R.id.share_download;
      LinearLayout shareDownload = ViewBindings.findChildViewById(rootView, id);
      if (shareDownload == null) {
        break missingId;
      }

      id = R.id.share_envelope;
      LinearLayout shareEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (shareEnvelope == null) {
        break missingId;
      }

      id = R.id.share_insta;
      LinearLayout shareInsta = ViewBindings.findChildViewById(rootView, id);
      if (shareInsta == null) {
        break missingId;
      }

      id = R.id.share_more;
      LinearLayout shareMore = ViewBindings.findChildViewById(rootView, id);
      if (shareMore == null) {
        break missingId;
      }

      id = R.id.share_upload;
      LinearLayout shareUpload = ViewBindings.findChildViewById(rootView, id);
      if (shareUpload == null) {
        break missingId;
      }

      id = R.id.song_name;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.square;
      RelativeLayout square = ViewBindings.findChildViewById(rootView, id);
      if (square == null) {
        break missingId;
      }

      id = R.id.stat;
      TextView stat = ViewBindings.findChildViewById(rootView, id);
      if (stat == null) {
        break missingId;
      }

      id = R.id.stat1;
      TextView stat1 = ViewBindings.findChildViewById(rootView, id);
      if (stat1 == null) {
        break missingId;
      }

      id = R.id.stereo;
      RelativeLayout stereo = ViewBindings.findChildViewById(rootView, id);
      if (stereo == null) {
        break missingId;
      }

      id = R.id.story;
      RelativeLayout story = ViewBindings.findChildViewById(rootView, id);
      if (story == null) {
        break missingId;
      }

      // The three Switch lookups, like every other lookup, treat the view as required. Removing
      // any of them from the layout makes bind throw rather than leave the field null.
      id = R.id.switch_ending_video;
      Switch switchEndingVideo = ViewBindings.findChildViewById(rootView, id);
      if (switchEndingVideo == null) {
        break missingId;
      }

      id = R.id.switch_fade_in;
      Switch switchFadeIn = ViewBindings.findChildViewById(rootView, id);
      if (switchFadeIn == null) {
        break missingId;
      }

      id = R.id.switch_fade_out;
      Switch switchFadeOut = ViewBindings.findChildViewById(rootView, id);
      if (switchFadeOut == null) {
        break missingId;
      }

      id = R.id.telegram;
      RelativeLayout telegram = ViewBindings.findChildViewById(rootView, id);
      if (telegram == null) {
        break missingId;
      }

      id = R.id.txtChangeImage;
      TextView txtChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeImage == null) {
        break missingId;
      }

      id = R.id.txtWarning;
      TextView txtWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtWarning == null) {
        break missingId;
      }

      id = R.id.visualizerBold;
      RelativeLayout visualizerBold = ViewBindings.findChildViewById(rootView, id);
      if (visualizerBold == null) {
        break missingId;
      }

      id = R.id.visualizerNormal;
      RelativeLayout visualizerNormal = ViewBindings.findChildViewById(rootView, id);
      if (visualizerNormal == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means all required views and
      // the four nested bindings were obtained without a single null.
      id = R.id.visualizerThin;
      RelativeLayout visualizerThin = ViewBindings.findChildViewById(rootView, id);
      if (visualizerThin == null) {
        break missingId;
      }

      // The argument order here must mirror the constructor's parameter order exactly. The cast to
      // FrameLayout is where a root of another class fails with a ClassCastException.
      return new ActivityAudio2clipOldStuffBinding((FrameLayout) rootView, aTemp, artistName,
          bTemp, back, bottomAddLayout, binding_btnVip, binding_btnVip1, binding_btnVip2,
          binding_btnVip3, cTemp, cover, facebook, hashtag, high, ig1, ig2, ig3, imgPlay, instagram,
          layoutCancel, layoutContainerFaceBookOldStuff, layoutContainerHashtagOldStuff,
          layoutContainerInstagramOldStuff, layoutContainerTelegramOldStuff, layoutExtraOptions,
          layoutExtraOptionsAB, layoutProcess, layoutS15, layoutS30, layoutS60, layoutSfull,
          layoutSubscribeNow, low, medium, mono, pgFacebook, pgInstageram, pgTelegram, progressBar,
          progressBar2, progressSingleMediaVolume, rangeBar1, round, save, scrollViewMain, share,
          shareAt, shareDownload, shareEnvelope, shareInsta, shareMore, shareUpload, songName,
          square, stat, stat1, stereo, story, switchEndingVideo, switchFadeIn, switchFadeOut,
          telegram, txtChangeImage, txtWarning, visualizerBold, visualizerNormal, visualizerThin);
    }
    // The int ID is turned into its full resource name so the message is readable. For example, if
    // the cover view were missing, the message would end with the app package followed by
    // ":id/cover". getResourceName throws Resources.NotFoundException if the ID is unknown to the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The method reports a layout that does not match this binding by throwing, never by returning
    // null, which keeps the @NonNull return promise. Callers usually treat this as a mismatch
    // between layout and code, not as something to recover from at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
