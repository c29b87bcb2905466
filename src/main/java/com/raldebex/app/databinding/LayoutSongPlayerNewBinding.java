/*
 * Wraps the inflated song player layout in an object holding typed, non-null references to
 * twenty-four named views, two of them as nested bindings. inflate builds the view tree from the
 * layout resource and passes it to bind. bind looks up each required child by id in a fixed order.
 * It then either hands all of them to the private constructor or throws, naming the first id it
 * could not find. After that the object only stores the references.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.leochuan.AutoPlayRecyclerView;
import com.raldebex.app.R;
import com.raldebex.app.customView.FrameLayoutCustom;
import com.raldebex.app.customView.switcher.TextSwitcherCustom;

/**
 * Instances come only from bind, since the constructor is private, and every public field is final
 * and set once there.
 */
public final class LayoutSongPlayerNewBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot; bind casts it to
   * CoordinatorLayout, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageButton imgEqualizer;

  @NonNull
  public final ImageButton imgFavorite;

  @NonNull
  public final ImageButton imgPlayPause;

  @NonNull
  public final ImageButton imgRepeatOne;

  @NonNull
  public final ImageButton imgSeekBackward;

  @NonNull
  public final ImageButton imgSeekForward;

  @NonNull
  public final ImageButton imgShare;

  @NonNull
  public final ImageButton imgShuffle;

  @NonNull
  public final ImageView imgVolumeDown;

  @NonNull
  public final ImageView imgVolumeUp;

  @NonNull
  public final FrameLayoutCustom layoutCarouselContainer;

  @NonNull
  public final LinearLayout layoutContainerSongPlayerContents;

  /**
   * Holds a nested binding built over the view with id layoutLyricsContainer, not that view
   * itself.
   */
  @NonNull
  public final ContentDetailsOldStuffBinding layoutLyricsContainer;

  /**
   * Also a nested binding, built in bind from the view with id layoutQuickAction.
   */
  @NonNull
  public final LayoutQuickActionSongPlayerBinding layoutQuickAction;

  @NonNull
  public final AutoPlayRecyclerView recyclerViewSlider;

  @NonNull
  public final AppCompatSeekBar seekBarMain;

  @NonNull
  public final SeekBar seekBarVolume;

  @NonNull
  public final TextSwitcherCustom txtInfoArtistName;

  @NonNull
  public final TextSwitcherCustom txtInfoMediaName;

  @NonNull
  public final TextSwitcherCustom txtInfoPlaysCount;

  @NonNull
  public final TextSwitcherCustom txtTimeDuration;

  @NonNull
  public final TextSwitcherCustom txtTimeSpend;

  @NonNull
  public final View viewCarouselShield;

  /**
   * Only stores each argument; every null check has already happened in bind, so no field of a
   * built instance is null.
   */
  private LayoutSongPlayerNewBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull ImageButton imgEqualizer, @NonNull ImageButton imgFavorite,
      @NonNull ImageButton imgPlayPause, @NonNull ImageButton imgRepeatOne,
      @NonNull ImageButton imgSeekBackward, @NonNull ImageButton imgSeekForward,
      @NonNull ImageButton imgShare, @NonNull ImageButton imgShuffle,
      @NonNull ImageView imgVolumeDown, @NonNull ImageView imgVolumeUp,
      @NonNull FrameLayoutCustom layoutCarouselContainer,
      @NonNull LinearLayout layoutContainerSongPlayerContents,
      @NonNull ContentDetailsOldStuffBinding layoutLyricsContainer,
      @NonNull LayoutQuickActionSongPlayerBinding layoutQuickAction,
      @NonNull AutoPlayRecyclerView recyclerViewSlider, @NonNull AppCompatSeekBar seekBarMain,
      @NonNull SeekBar seekBarVolume, @NonNull TextSwitcherCustom txtInfoArtistName,
      @NonNull TextSwitcherCustom txtInfoMediaName, @NonNull TextSwitcherCustom txtInfoPlaysCount,
      @NonNull TextSwitcherCustom txtTimeDuration, @NonNull TextSwitcherCustom txtTimeSpend,
      @NonNull View viewCarouselShield) {
    this.rootView = rootView;
    this.adView = adView;
    this.imgEqualizer = imgEqualizer;
    this.imgFavorite = imgFavorite;
    this.imgPlayPause = imgPlayPause;
    this.imgRepeatOne = imgRepeatOne;
    this.imgSeekBackward = imgSeekBackward;
    this.imgSeekForward = imgSeekForward;
    this.imgShare = imgShare;
    this.imgShuffle = imgShuffle;
    this.imgVolumeDown = imgVolumeDown;
    this.imgVolumeUp = imgVolumeUp;
    this.layoutCarouselContainer = layoutCarouselContainer;
    this.layoutContainerSongPlayerContents = layoutContainerSongPlayerContents;
    this.layoutLyricsContainer = layoutLyricsContainer;
    this.layoutQuickAction = layoutQuickAction;
    this.recyclerViewSlider = recyclerViewSlider;
    this.seekBarMain = seekBarMain;
    this.seekBarVolume = seekBarVolume;
    this.txtInfoArtistName = txtInfoArtistName;
    this.txtInfoMediaName = txtInfoMediaName;
    this.txtInfoPlaysCount = txtInfoPlaysCount;
    this.txtTimeDuration = txtTimeDuration;
    this.txtTimeSpend = txtTimeSpend;
    this.viewCarouselShield = viewCarouselShield;
  }

  /**
   * Narrows the ViewBinding return type so callers get the CoordinatorLayout without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSongPlayerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root are not turned into LayoutParams
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSongPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets LayoutParams for that container, but always with attachToRoot
    // false, so inflate returns the layout root itself rather than the parent; attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.layout_song_player_new, parent, false);
    // attachToParent true requires a non-null parent, because the next line dereferences it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so its lookups see the same tree in both cases.
    return bind(root);
  }

  @NonNull
  public static LayoutSongPlayerNewBinding bind(@NonNull View rootView) {
    // Set before each lookup and left unchanged on a break, so once the block is left it names the
    // view that was missing.
    int id;
    // The labeled block gives a single failure exit: any failed lookup breaks out to the throw
    // below, and only the path where every lookup succeeds returns from inside it.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss: if adView is found but
      // imgEqualizer is not, id stays R.id.imgEqualizer and the exception names that resource,
      // even if later views are missing too.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.imgEqualizer;
      ImageButton imgEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (imgEqualizer == null) {
        break missingId;
      }

      id = R.id.imgFavorite;
      ImageButton imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.imgPlayPause;
      ImageButton imgPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayPause == null) {
        break missingId;
      }

      id = R.id.imgRepeatOne;
      ImageButton imgRepeatOne = ViewBindings.findChildViewById(rootView, id);
      if (imgRepeatOne == null) {
        break missingId;
      }

      id = R.id.imgSeekBackward;
      ImageButton imgSeekBackward = ViewBindings.findChildViewById(rootView, id);
      if (imgSeekBackward == null) {
        break missingId;
      }

      id = R.id.imgSeekForward;
      ImageButton imgSeekForward = ViewBindings.findChildViewById(rootView, id);
      if (imgSeekForward == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageButton imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgShuffle;
      ImageButton imgShuffle = ViewBindings.findChildViewById(rootView, id);
      if (imgShuffle == null) {
        break missingId;
      }

      id = R.id.imgVolumeDown;
      ImageView imgVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (imgVolumeDown == null) {
        break missingId;
      }

      id = R.id.imgVolumeUp;
      ImageView imgVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (imgVolumeUp == null) {
        break missingId;
      }

      id = R.id.layoutCarouselContainer;
      FrameLayoutCustom layoutCarouselContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarouselContainer == null) {
        break missingId;
      }

      id = R.id.layoutContainerSongPlayerContents;
      LinearLayout layoutContainerSongPlayerContents = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerSongPlayerContents == null) {
        break missingId;
      }

      id = R.id.layoutLyricsContainer;
      // Fetched as a plain View because only its presence is checked here; typed access to its
      // contents comes from the nested binding made next.
      View layoutLyricsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutLyricsContainer == null) {
        break missingId;
      }
      // Built only after the null check, so the included layout's bind never receives null; this
      // nested binding, not the raw view, goes to the constructor.
      ContentDetailsOldStuffBinding binding_layoutLyricsContainer = ContentDetailsOldStuffBinding.bind(layoutLyricsContainer);

      id = R.id.layoutQuickAction;
      // Same pattern as the lyrics container: check presence, then wrap the found view in its own
      // binding.
      View layoutQuickAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuickAction == null) {
        break missingId;
      }
      LayoutQuickActionSongPlayerBinding binding_layoutQuickAction = LayoutQuickActionSongPlayerBinding.bind(layoutQuickAction);

      id = R.id.recyclerViewSlider;
      AutoPlayRecyclerView recyclerViewSlider = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSlider == null) {
        break missingId;
      }

      id = R.id.seekBarMain;
      AppCompatSeekBar seekBarMain = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMain == null) {
        break missingId;
      }

      id = R.id.seekBarVolume;
      SeekBar seekBarVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVolume == null) {
        break missingId;
      }

      id = R.id.txtInfoArtistName;
      TextSwitcherCustom txtInfoArtistName = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoArtistName == null) {
        break missingId;
      }

      id = R.id.txtInfoMediaName;
      TextSwitcherCustom txtInfoMediaName = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoMediaName == null) {
        break missingId;
      }

      id = R.id.txtInfoPlaysCount;
      TextSwitcherCustom txtInfoPlaysCount = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoPlaysCount == null) {
        break missingId;
      }

      id = R.id.txtTimeDuration;
      TextSwitcherCustom txtTimeDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeDuration == null) {
        break missingId;
      }

      id = R.id.txtTimeSpend;
      TextSwitcherCustom txtTimeSpend = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeSpend == null) {
        break missingId;
      }

      id = R.id.viewCarouselShield;
      View viewCarouselShield = ViewBindings.findChildViewById(rootView, id);
      if (viewCarouselShield == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast assumes the layout's root is a
      // CoordinatorLayout.
      return new LayoutSongPlayerNewBinding((CoordinatorLayout) rootView, adView, imgEqualizer,
          imgFavorite, imgPlayPause, imgRepeatOne, imgSeekBackward, imgSeekForward, imgShare,
          imgShuffle, imgVolumeDown, imgVolumeUp, layoutCarouselContainer,
          layoutContainerSongPlayerContents, binding_layoutLyricsContainer,
          binding_layoutQuickAction, recyclerViewSlider, seekBarMain, seekBarVolume,
          txtInfoArtistName, txtInfoMediaName, txtInfoPlaysCount, txtTimeDuration, txtTimeSpend,
          viewCarouselShield);
    }
    // Turns the numeric id into its resource name so the message is readable; getResourceName
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception instead of a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
