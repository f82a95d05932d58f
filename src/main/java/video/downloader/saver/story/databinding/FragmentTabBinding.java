/*
 * Binds the views of the fragment_tab layout, whose root is a sliding-up panel, to typed final
 * fields so callers can reach them without calling findViewById themselves. An instance comes
 * either from inflate, which inflates the layout and passes its root to bind, or from bind with a
 * root that is already inflated. bind looks up each required child by id in a fixed sequence and
 * throws at the first one that is absent. Once every view is found, bind hands them all to the
 * private constructor in one call. The fields never change after that, so the binding only holds
 * references into one view tree.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import video.downloader.saver.story.R;
import video.downloader.saver.story.ui.utils.MovableFabProgressView;
import video.downloader.saver.story.ui.utils.MovableFloatingActionButton;

/**
 * An instance exists only once every required view has been found, so each public field is
 * non-null for as long as the binding lives.
 */
public final class FragmentTabBinding implements ViewBinding {
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final ImageView addTabTopbtn;

  /**
   * Typed as the app's own MovableFabProgressView, so the view with this id in the layout must be
   * of that class for the assignment in bind to succeed.
   */
  @NonNull
  public final MovableFabProgressView anyDownloadBtnProgress;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backTopbtn;

  @NonNull
  public final TextView browserTabsCountTv;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout defaultButtonsLl;

  @NonNull
  public final TextView downloadMultiItemsBtn;

  @NonNull
  public final LinearLayout dragView;

  /**
   * A descendant of the panel root, found by id like the other children. The drawer is not the
   * root of this layout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * A plain material FloatingActionButton, unlike globalDownloadBtn below, so the two ids must map
   * to views of these exact kinds.
   */
  @NonNull
  public final FloatingActionButton globalAnyDownloadBtn;

  @NonNull
  public final MovableFloatingActionButton globalDownloadBtn;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final ImageView homeTopbtn;

  @NonNull
  public final ImageView instaAppBtn;

  @NonNull
  public final LinearLayout instaGdprInfoLL;

  @NonNull
  public final NavigationView leftDrawerNavigation;

  @NonNull
  public final ImageView menuBtn;

  @NonNull
  public final RecyclerView multiDownloadItemsListRv;

  @NonNull
  public final LinearLayout multiDownloadLL;

  @NonNull
  public final ImageView nextTopbtn;

  @NonNull
  public final LinearLayout pageNavigationButtonsLl;

  @NonNull
  public final ImageView premiumBtn;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * An editable text field rather than a plain label, so callers can both read and change its
   * text.
   */
  @NonNull
  public final EditText searchTopStringTv;

  @NonNull
  public final ImageView settingsBtn;

  /**
   * Not found by a child lookup. This is the root view itself, so it is the same instance that
   * getRoot() returns.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  /**
   * Declared as the framework android.widget.Toolbar, so the toolbar view in the layout must be
   * that class. Otherwise the generic lookup in bind fails with a ClassCastException when its
   * result is assigned.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout toolbarTitleLL;

  @NonNull
  public final ImageView updatePageTopbtn;

  /**
   * Receives every view that bind has already resolved, in field order, and only stores them. It
   * does no checks of its own, so it is reached only through bind.
   */
  private FragmentTabBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull ImageView addTabTopbtn, @NonNull MovableFabProgressView anyDownloadBtnProgress,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView backTopbtn,
      @NonNull TextView browserTabsCountTv, @NonNull FrameLayout container,
      @NonNull LinearLayout defaultButtonsLl, @NonNull TextView downloadMultiItemsBtn,
      @NonNull LinearLayout dragView, @NonNull DrawerLayout drawerLayout,
      @NonNull FloatingActionButton globalAnyDownloadBtn,
      @NonNull MovableFloatingActionButton globalDownloadBtn, @NonNull ImageView helpBtn,
      @NonNull ImageView homeTopbtn, @NonNull ImageView instaAppBtn,
      @NonNull LinearLayout instaGdprInfoLL, @NonNull NavigationView leftDrawerNavigation,
      @NonNull ImageView menuBtn, @NonNull RecyclerView multiDownloadItemsListRv,
      @NonNull LinearLayout multiDownloadLL, @NonNull ImageView nextTopbtn,
      @NonNull LinearLayout pageNavigationButtonsLl, @NonNull ImageView premiumBtn,
      @NonNull ProgressBar progressBar, @NonNull EditText searchTopStringTv,
      @NonNull ImageView settingsBtn, @NonNull SlidingUpPanelLayout slidingLayout,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarSubtitle, @NonNull TextView toolbarTitle,
      @NonNull LinearLayout toolbarTitleLL, @NonNull ImageView updatePageTopbtn) {
    this.rootView = rootView;
    this.addTabTopbtn = addTabTopbtn;
    this.anyDownloadBtnProgress = anyDownloadBtnProgress;
    this.appBarLayout = appBarLayout;
    this.backTopbtn = backTopbtn;
    this.browserTabsCountTv = browserTabsCountTv;
    this.container = container;
    this.defaultButtonsLl = defaultButtonsLl;
    this.downloadMultiItemsBtn = downloadMultiItemsBtn;
    this.dragView = dragView;
    this.drawerLayout = drawerLayout;
    this.globalAnyDownloadBtn = globalAnyDownloadBtn;
    this.globalDownloadBtn = globalDownloadBtn;
    this.helpBtn = helpBtn;
    this.homeTopbtn = homeTopbtn;
    this.instaAppBtn = instaAppBtn;
    this.instaGdprInfoLL = instaGdprInfoLL;
    this.leftDrawerNavigation = leftDrawerNavigation;
    this.menuBtn = menuBtn;
    this.multiDownloadItemsListRv = multiDownloadItemsListRv;
    this.multiDownloadLL = multiDownloadLL;
    this.nextTopbtn = nextTopbtn;
    this.pageNavigationButtonsLl = pageNavigationButtonsLl;
    this.premiumBtn = premiumBtn;
    this.progressBar = progressBar;
    this.searchTopStringTv = searchTopStringTv;
    this.settingsBtn = settingsBtn;
    this.slidingLayout = slidingLayout;
    this.toolbar = toolbar;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleLL = toolbarTitleLL;
    this.updatePageTopbtn = updatePageTopbtn;
  }

  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from the parent's type, while the actual attach is done by the line below.
    View root = inflater.inflate(R.layout.fragment_tab, parent, false);
    if (attachToParent) {
      // Attaching before bind does not change the lookups, which search only under root.
      parent.addView(root);
    }
    // A missing child makes bind throw, so a layout edit that drops or renames an id shows up here
    // as an exception from inflate.
    return bind(root);
  }

  @NonNull
  public static FragmentTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out and is reported by that id.
    int id;
    // Apart from the return inside it, the only way out of this labeled block is a break. Leaving
    // it that way means id holds the id of the view that was not found.
    missingId: {
      id = R.id.addTab_topbtn;
      ImageView addTabTopbtn = ViewBindings.findChildViewById(rootView, id);
      if (addTabTopbtn == null) {
        break missingId;
      }

      id = R.id.anyDownloadBtnProgress;
      MovableFabProgressView anyDownloadBtnProgress = ViewBindings.findChildViewById(rootView, id);
      if (anyDownloadBtnProgress == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_topbtn;
      ImageView backTopbtn = ViewBindings.findChildViewById(rootView, id);
      if (backTopbtn == null) {
        break missingId;
      }

      id = R.id.browserTabsCount_tv;
      TextView browserTabsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (browserTabsCountTv == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.defaultButtons_ll;
      LinearLayout defaultButtonsLl = ViewBindings.findChildViewById(rootView, id);
      if (defaultButtonsLl == null) {
        break missingId;
      }

      id = R.id.downloadMultiItems_btn;
      TextView downloadMultiItemsBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadMultiItemsBtn == null) {
        break missingId;
      }

      id = R.id.dragView;
      LinearLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.globalAnyDownloadBtn;
      FloatingActionButton globalAnyDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (globalAnyDownloadBtn == null) {
        break missingId;
      }

      id = R.id.globalDownloadBtn;
      MovableFloatingActionButton globalDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (globalDownloadBtn == null) {
        break missingId;
      }

      id = R.id.help_btn;
      ImageView helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.home_topbtn;
      ImageView homeTopbtn = ViewBindings.findChildViewById(rootView, id);
      if (homeTopbtn == null) {
        break missingId;
      }

      id = R.id.instaApp_btn;
      ImageView instaAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (instaAppBtn == null) {
        break missingId;
      }

      id = R.id.instaGdprInfoLL;
      LinearLayout instaGdprInfoLL = ViewBindings.findChildViewById(rootView, id);
      if (instaGdprInfoLL == null) {
        break missingId;
      }

      id = R.id.leftDrawerNavigation;
      NavigationView leftDrawerNavigation = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerNavigation == null) {
        break missingId;
      }

      id = R.id.menu_btn;
      ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.multiDownloadItemsList_rv;
      RecyclerView multiDownloadItemsListRv = ViewBindings.findChildViewById(rootView, id);
      if (multiDownloadItemsListRv == null) {
        break missingId;
      }

      id = R.id.multiDownloadLL;
      LinearLayout multiDownloadLL = ViewBindings.findChildViewById(rootView, id);
      if (multiDownloadLL == null) {
        break missingId;
      }

      id = R.id.next_topbtn;
      ImageView nextTopbtn = ViewBindings.findChildViewById(rootView, id);
      if (nextTopbtn == null) {
        break missingId;
      }

      id = R.id.pageNavigationButtons_ll;
      LinearLayout pageNavigationButtonsLl = ViewBindings.findChildViewById(rootView, id);
      if (pageNavigationButtonsLl == null) {
        break missingId;
      }

      id = R.id.premium_btn;
      ImageView premiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (premiumBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchTopString_tv;
      EditText searchTopStringTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTopStringTv == null) {
        break missingId;
      }

      id = R.id.settings_btn;
      ImageView settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. The cast comes after the settings_btn lookup,
      // so a root of the wrong class throws a ClassCastException here, before the remaining
      // lookups run. Only a missing view among the earlier lookups is reported as a missing id
      // first.
      SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarSubtitle;
      TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitleLL;
      LinearLayout toolbarTitleLL = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleLL == null) {
        break missingId;
      }

      id = R.id.updatePage_topbtn;
      ImageView updatePageTopbtn = ViewBindings.findChildViewById(rootView, id);
      if (updatePageTopbtn == null) {
        break missingId;
      }

      // The cast root goes in twice, once as rootView and once as slidingLayout.
      return new FragmentTabBinding((SlidingUpPanelLayout) rootView, addTabTopbtn,
          anyDownloadBtnProgress, appBarLayout, backTopbtn, browserTabsCountTv, container,
          defaultButtonsLl, downloadMultiItemsBtn, dragView, drawerLayout, globalAnyDownloadBtn,
          globalDownloadBtn, helpBtn, homeTopbtn, instaAppBtn, instaGdprInfoLL,
          leftDrawerNavigation, menuBtn, multiDownloadItemsListRv, multiDownloadLL, nextTopbtn,
          pageNavigationButtonsLl, premiumBtn, progressBar, searchTopStringTv, settingsBtn,
          slidingLayout, toolbar, toolbarSubtitle, toolbarTitle, toolbarTitleLL, updatePageTopbtn);
    }
    // Reached only through a break, so id names the absent view. For example, if the toolbar
    // lookup returned null, id is R.id.toolbar and getResourceName gives its full name in
    // package:id/toolbar form, which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither inflate nor bind declares a throws clause, and
    // callers see the failure as a runtime exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
