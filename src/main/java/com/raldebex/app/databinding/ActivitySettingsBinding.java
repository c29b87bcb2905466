/*
 * Gives typed, final references to the views of the activity_settings layout so callers need not
 * look each one up by id. Both inflate overloads build the view tree from
 * R.layout.activity_settings, optionally add it to a parent, and pass it to bind. bind finds each
 * of the thirty-four required child views by id, in field order. It then either hands all of them
 * to the private constructor or throws a NullPointerException naming the first id it could not
 * find. A binding holds no state besides these references, each assigned once.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustomPrime;
import com.shalan.mohamed.itemcounterview.IncDecView;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The layout's top-level view, as passed to bind; it is private and exposed only through
   * getRoot, while each child view below is a public final field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is set once in the constructor, and bind throws before construction
   * when any lookup fails, so none of them is ever null on a constructed binding.
   */
  @NonNull
  public final Button btnAudioQualityHQ;

  @NonNull
  public final Button btnAudioQualityLQ;

  /**
   * The three video-quality buttons are held as separate Buttons; this class wires no listeners or
   * selection between them, it only holds the references.
   */
  @NonNull
  public final Button btnVideoQuality1080;

  @NonNull
  public final Button btnVideoQuality480;

  @NonNull
  public final Button btnVideoQuality720;

  /**
   * A plain ImageView, unlike the five image fields that follow.
   */
  @NonNull
  public final ImageView imgBack;

  /**
   * Five views share the ImageViewRoundedSquaredCustomPrime type, and bind's generic lookup is
   * assigned straight to that type, so a layout that declared a different class under the same id
   * would fail with a ClassCastException at run time.
   */
  @NonNull
  public final ImageViewRoundedSquaredCustomPrime imgFaceBook;

  @NonNull
  public final ImageViewRoundedSquaredCustomPrime imgInstagram;

  @NonNull
  public final ImageViewRoundedSquaredCustomPrime imgTelegram;

  @NonNull
  public final ImageViewRoundedSquaredCustomPrime imgTwitter;

  @NonNull
  public final ImageViewRoundedSquaredCustomPrime imgYoutube;

  /**
   * IncDecView comes from an external library; it is looked up and stored like every other view,
   * with no special handling here.
   */
  @NonNull
  public final IncDecView incDecViewMain;

  /**
   * No group view is bound for the radio buttons; callers read or set each RadioButton directly.
   */
  @NonNull
  public final RadioButton radioLanguageEnglish;

  @NonNull
  public final RadioButton radioLanguagePersian;

  @NonNull
  public final RadioButton radioTheme1;

  @NonNull
  public final RadioButton radioThemeDefault;

  /**
   * Found by id like the others, so it is a descendant of the root LinearLayout rather than the
   * root itself.
   */
  @NonNull
  public final ScrollView scrollViewMain;

  /**
   * These four fields use the framework android.widget.Switch class imported above, so the layout
   * must declare that class, or a subclass of it, under these ids.
   */
  @NonNull
  public final Switch switchAudioAutoPlay;

  @NonNull
  public final Switch switchNotificationAlert;

  @NonNull
  public final Switch switchReceiveNotification;

  @NonNull
  public final Switch switchVideoAutoPlay;

  /**
   * Thirteen TextView fields follow; the lookup checks only the id and the TextView type, so a
   * layout may use a TextView subclass such as a Button for any of them.
   */
  @NonNull
  public final TextView txtClearAllMyMusic;

  @NonNull
  public final TextView txtClearAllSettings;

  @NonNull
  public final TextView txtClearAllSynced;

  @NonNull
  public final TextView txtClearAllUserPlaylists;

  @NonNull
  public final TextView txtClearRecentlyPlayed;

  @NonNull
  public final TextView txtClearSearchHistory;

  @NonNull
  public final TextView txtContactUs;

  @NonNull
  public final TextView txtExportSettings;

  @NonNull
  public final TextView txtImportSettings;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtResetPersonalizedAdsConsent;

  @NonNull
  public final TextView txtResetToDefault;

  @NonNull
  public final TextView txtTermsOfUse;

  /**
   * Private so that bind is the only way to build a binding, which keeps every field filled with a
   * view that was actually found. Parameter order must match the argument order at the end of
   * bind, since many parameters share a type and are told apart only by position.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnAudioQualityHQ,
      @NonNull Button btnAudioQualityLQ, @NonNull Button btnVideoQuality1080,
      @NonNull Button btnVideoQuality480, @NonNull Button btnVideoQuality720,
      @NonNull ImageView imgBack, @NonNull ImageViewRoundedSquaredCustomPrime imgFaceBook,
      @NonNull ImageViewRoundedSquaredCustomPrime imgInstagram,
      @NonNull ImageViewRoundedSquaredCustomPrime imgTelegram,
      @NonNull ImageViewRoundedSquaredCustomPrime imgTwitter,
      @NonNull ImageViewRoundedSquaredCustomPrime imgYoutube,
      @NonNull IncDecView incDecViewMain, @NonNull RadioButton radioLanguageEnglish,
      @NonNull RadioButton radioLanguagePersian, @NonNull RadioButton radioTheme1,
      @NonNull RadioButton radioThemeDefault, @NonNull ScrollView scrollViewMain,
      @NonNull Switch switchAudioAutoPlay, @NonNull Switch switchNotificationAlert,
      @NonNull Switch switchReceiveNotification, @NonNull Switch switchVideoAutoPlay,
      @NonNull TextView txtClearAllMyMusic, @NonNull TextView txtClearAllSettings,
      @NonNull TextView txtClearAllSynced, @NonNull TextView txtClearAllUserPlaylists,
      @NonNull TextView txtClearRecentlyPlayed, @NonNull TextView txtClearSearchHistory,
      @NonNull TextView txtContactUs, @NonNull TextView txtExportSettings,
      @NonNull TextView txtImportSettings, @NonNull TextView txtPrivacyPolicy,
      @NonNull TextView txtResetPersonalizedAdsConsent, @NonNull TextView txtResetToDefault,
      @NonNull TextView txtTermsOfUse) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.btnAudioQualityHQ = btnAudioQualityHQ;
    this.btnAudioQualityLQ = btnAudioQualityLQ;
    this.btnVideoQuality1080 = btnVideoQuality1080;
    this.btnVideoQuality480 = btnVideoQuality480;
    this.btnVideoQuality720 = btnVideoQuality720;
    this.imgBack = imgBack;
    this.imgFaceBook = imgFaceBook;
    this.imgInstagram = imgInstagram;
    this.imgTelegram = imgTelegram;
    this.imgTwitter = imgTwitter;
    this.imgYoutube = imgYoutube;
    this.incDecViewMain = incDecViewMain;
    this.radioLanguageEnglish = radioLanguageEnglish;
    this.radioLanguagePersian = radioLanguagePersian;
    this.radioTheme1 = radioTheme1;
    this.radioThemeDefault = radioThemeDefault;
    this.scrollViewMain = scrollViewMain;
    this.switchAudioAutoPlay = switchAudioAutoPlay;
    this.switchNotificationAlert = switchNotificationAlert;
    this.switchReceiveNotification = switchReceiveNotification;
    this.switchVideoAutoPlay = switchVideoAutoPlay;
    this.txtClearAllMyMusic = txtClearAllMyMusic;
    this.txtClearAllSettings = txtClearAllSettings;
    this.txtClearAllSynced = txtClearAllSynced;
    this.txtClearAllUserPlaylists = txtClearAllUserPlaylists;
    this.txtClearRecentlyPlayed = txtClearRecentlyPlayed;
    this.txtClearSearchHistory = txtClearSearchHistory;
    this.txtContactUs = txtContactUs;
    this.txtExportSettings = txtExportSettings;
    this.txtImportSettings = txtImportSettings;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtResetPersonalizedAdsConsent = txtResetPersonalizedAdsConsent;
    this.txtResetToDefault = txtResetToDefault;
    this.txtTermsOfUse = txtTermsOfUse;
  }

  /**
   * Returns the same LinearLayout that was handed to bind, narrowing the ViewBinding return type
   * from View so callers get LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a view with no parent yet; with a null parent the inflater creates no LayoutParams
   * for the root element, so its layout_ attributes take effect only once a container assigns its
   * own.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is dereferenced
   * directly. With attachToParent false, parent serves the inflater only for building the root's
   * LayoutParams.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater.inflate returns the parent
    // instead of the new view when it attaches, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Attaching by hand afterwards gives the same view hierarchy as letting the inflater attach,
    // while root still refers to the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws only after root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only ones from inflate. rootView must be a
   * LinearLayout or the cast at construction throws a ClassCastException, and that cast happens
   * only after every child lookup has succeeded.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // The labeled block is left with break as soon as one lookup returns null. Its last statement
    // returns, so control can never fall off its end, and reaching the code after the block always
    // means a view was missing.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed. Example: if btnAudioQualityHQ is found but btnAudioQualityLQ is not, id equals
      // R.id.btnAudioQualityLQ when the block exits, and the message names that resource.
      // ViewBindings.findChildViewById searches the children of rootView, so a matching id on
      // rootView itself is not found.
      id = R.id.btnAudioQualityHQ;
      Button btnAudioQualityHQ = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioQualityHQ == null) {
        break missingId;
      }

      id = R.id.btnAudioQualityLQ;
      Button btnAudioQualityLQ = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioQualityLQ == null) {
        break missingId;
      }

      id = R.id.btnVideoQuality1080;
      Button btnVideoQuality1080 = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoQuality1080 == null) {
        break missingId;
      }

      id = R.id.btnVideoQuality480;
      Button btnVideoQuality480 = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoQuality480 == null) {
        break missingId;
      }

      id = R.id.btnVideoQuality720;
      Button btnVideoQuality720 = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoQuality720 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgFaceBook;
      ImageViewRoundedSquaredCustomPrime imgFaceBook = ViewBindings.findChildViewById(rootView, id);
      if (imgFaceBook == null) {
        break missingId;
      }

      id = R.id.imgInstagram;
      ImageViewRoundedSquaredCustomPrime imgInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imgInstagram == null) {
        break missingId;
      }

      id = R.id.imgTelegram;
      ImageViewRoundedSquaredCustomPrime imgTelegram = ViewBindings.findChildViewById(rootView, id);
      if (imgTelegram == null) {
        break missingId;
      }

      id = R.id.imgTwitter;
      ImageViewRoundedSquaredCustomPrime imgTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imgTwitter == null) {
        break missingId;
      }

      id = R.id.imgYoutube;
      ImageViewRoundedSquaredCustomPrime imgYoutube = ViewBindings.findChildViewById(rootView, id);
      if (imgYoutube == null) {
        break missingId;
      }

      id = R.id.incDecViewMain;
      IncDecView incDecViewMain = ViewBindings.findChildViewById(rootView, id);
      if (incDecViewMain == null) {
        break missingId;
      }

      id = R.id.radioLanguageEnglish;
      RadioButton radioLanguageEnglish = ViewBindings.findChildViewById(rootView, id);
      if (radioLanguageEnglish == null) {
        break missingId;
      }

      id = R.id.radioLanguagePersian;
      RadioButton radioLanguagePersian = ViewBindings.findChildViewById(rootView, id);
      if (radioLanguagePersian == null) {
        break missingId;
      }

      id = R.id.radioTheme1;
      RadioButton radioTheme1 = ViewBindings.findChildViewById(rootView, id);
      if (radioTheme1 == null) {
        break missingId;
      }

      id = R.id.radioThemeDefault;
      RadioButton radioThemeDefault = ViewBindings.findChildViewById(rootView, id);
      if (radioThemeDefault == null) {
        break missingId;
      }

      id = R.id.scrollViewMain;
      ScrollView scrollViewMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewMain == null) {
        break missingId;
      }

      id = R.id.switchAudioAutoPlay;
      Switch switchAudioAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (switchAudioAutoPlay == null) {
        break missingId;
      }

      id = R.id.switchNotificationAlert;
      Switch switchNotificationAlert = ViewBindings.findChildViewById(rootView, id);
      if (switchNotificationAlert == null) {
        break missingId;
      }

      id = R.id.switchReceiveNotification;
      Switch switchReceiveNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchReceiveNotification == null) {
        break missingId;
      }

      id = R.id.switchVideoAutoPlay;
      Switch switchVideoAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (switchVideoAutoPlay == null) {
        break missingId;
      }

      id = R.id.txtClearAllMyMusic;
      TextView txtClearAllMyMusic = ViewBindings.findChildViewById(rootView, id);
      if (txtClearAllMyMusic == null) {
        break missingId;
      }

      id = R.id.txtClearAllSettings;
      TextView txtClearAllSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtClearAllSettings == null) {
        break missingId;
      }

      id = R.id.txtClearAllSynced;
      TextView txtClearAllSynced = ViewBindings.findChildViewById(rootView, id);
      if (txtClearAllSynced == null) {
        break missingId;
      }

      id = R.id.txtClearAllUserPlaylists;
      TextView txtClearAllUserPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (txtClearAllUserPlaylists == null) {
        break missingId;
      }

      id = R.id.txtClearRecentlyPlayed;
      TextView txtClearRecentlyPlayed = ViewBindings.findChildViewById(rootView, id);
      if (txtClearRecentlyPlayed == null) {
        break missingId;
      }

      id = R.id.txtClearSearchHistory;
      TextView txtClearSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtClearSearchHistory == null) {
        break missingId;
      }

      id = R.id.txtContactUs;
      TextView txtContactUs = ViewBindings.findChildViewById(rootView, id);
      if (txtContactUs == null) {
        break missingId;
      }

      id = R.id.txtExportSettings;
      TextView txtExportSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtExportSettings == null) {
        break missingId;
      }

      id = R.id.txtImportSettings;
      TextView txtImportSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtImportSettings == null) {
        break missingId;
      }

      id = R.id.txtPrivacyPolicy;
      TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtResetPersonalizedAdsConsent;
      TextView txtResetPersonalizedAdsConsent = ViewBindings.findChildViewById(rootView, id);
      if (txtResetPersonalizedAdsConsent == null) {
        break missingId;
      }

      id = R.id.txtResetToDefault;
      TextView txtResetToDefault = ViewBindings.findChildViewById(rootView, id);
      if (txtResetToDefault == null) {
        break missingId;
      }

      // Last lookup. Later ids are never checked once an earlier one fails, so only the first
      // missing view is reported even when several are absent.
      id = R.id.txtTermsOfUse;
      TextView txtTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsOfUse == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups succeeded; the arguments follow the
      // constructor's parameter order exactly.
      return new ActivitySettingsBinding((LinearLayout) rootView, btnAudioQualityHQ,
          btnAudioQualityLQ, btnVideoQuality1080, btnVideoQuality480, btnVideoQuality720, imgBack,
          imgFaceBook, imgInstagram, imgTelegram, imgTwitter, imgYoutube, incDecViewMain,
          radioLanguageEnglish, radioLanguagePersian, radioTheme1, radioThemeDefault,
          scrollViewMain, switchAudioAutoPlay, switchNotificationAlert, switchReceiveNotification,
          switchVideoAutoPlay, txtClearAllMyMusic, txtClearAllSettings, txtClearAllSynced,
          txtClearAllUserPlaylists, txtClearRecentlyPlayed, txtClearSearchHistory, txtContactUs,
          txtExportSettings, txtImportSettings, txtPrivacyPolicy, txtResetPersonalizedAdsConsent,
          txtResetToDefault, txtTermsOfUse);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name, so the
    // message shows a readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind either returns a complete binding or fails,
    // and callers never receive a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
