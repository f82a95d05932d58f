/*
 * Binds TabFragment's view fields to the views in an inflated layout and later clears them. The
 * constructor looks up each required view in the given source by its resource id and checks it
 * against the field's type. unbind sets every one of those fields back to null. Binding must
 * happen after the layout exists, and unbind may run only once per binder.
 */
package video.downloader.saver.story.ui.fragment.tab_tab;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import video.downloader.saver.story.R;
import video.downloader.saver.story.ui.utils.MovableFabProgressView;
import video.downloader.saver.story.ui.utils.MovableFloatingActionButton;

public class TabFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind can be detected and this
   * binder stops referring to the fragment.
   */
  private TabFragment target;

  /**
   * source must contain every id below. findRequiredViewAsType throws if an id is absent or the
   * view has another type, and the quoted field name appears in that error.
   */
  public TabFragment_ViewBinding(TabFragment target, View source) {
    this.target = target;

    // Fields are assigned in this fixed order. If a lookup throws partway through, the constructor
    // stops and every later field stays unset.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.sliding_layout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'sliding_layout'", SlidingUpPanelLayout.class);
    target.downloadMultiItems_btn = Utils.findRequiredViewAsType(source, R.id.downloadMultiItems_btn, "field 'downloadMultiItems_btn'", TextView.class);
    target.multiDownloadItemsList_rv = Utils.findRequiredViewAsType(source, R.id.multiDownloadItemsList_rv, "field 'multiDownloadItemsList_rv'", RecyclerView.class);
    target.multiDownloadLL = Utils.findRequiredViewAsType(source, R.id.multiDownloadLL, "field 'multiDownloadLL'", LinearLayout.class);
    target.instaGdprInfoLL = Utils.findRequiredViewAsType(source, R.id.instaGdprInfoLL, "field 'instaGdprInfoLL'", LinearLayout.class);
    target.logInInsta_btn = Utils.findRequiredViewAsType(source, R.id.logInInsta_btn, "field 'logInInsta_btn'", CardView.class);
    // The layout must declare globalDownloadBtn and anyDownloadBtnProgress as the project's
    // movable view classes, because the type check rejects a plain button or progress view at
    // these ids.
    target.globalDownloadBtn = Utils.findRequiredViewAsType(source, R.id.globalDownloadBtn, "field 'globalDownloadBtn'", MovableFloatingActionButton.class);
    target.globalAnyDownloadBtn = Utils.findRequiredViewAsType(source, R.id.globalAnyDownloadBtn, "field 'globalAnyDownloadBtn'", FloatingActionButton.class);
    target.anyDownloadBtnProgress = Utils.findRequiredViewAsType(source, R.id.anyDownloadBtnProgress, "field 'anyDownloadBtnProgress'", MovableFabProgressView.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.itemsList_rv = Utils.findRequiredViewAsType(source, R.id.itemsList_rv, "field 'itemsList_rv'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbarSubtitle, "field 'toolbarSubtitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.defaultButtons_ll = Utils.findRequiredViewAsType(source, R.id.defaultButtons_ll, "field 'defaultButtons_ll'", LinearLayout.class);
    target.browserTabsCount_tv = Utils.findRequiredViewAsType(source, R.id.browserTabsCount_tv, "field 'browserTabsCount_tv'", TextView.class);
    target.instaApp_btn = Utils.findRequiredViewAsType(source, R.id.instaApp_btn, "field 'instaApp_btn'", ImageView.class);
    target.premium_btn = Utils.findRequiredViewAsType(source, R.id.premium_btn, "field 'premium_btn'", ImageView.class);
    target.help_btn = Utils.findRequiredViewAsType(source, R.id.help_btn, "field 'help_btn'", ImageView.class);
    target.settings_btn = Utils.findRequiredViewAsType(source, R.id.settings_btn, "field 'settings_btn'", ImageView.class);
    target.menu_btn = Utils.findRequiredViewAsType(source, R.id.menu_btn, "field 'menu_btn'", ImageView.class);
    // This field is typed EditText even though its suffix matches the TextView fields, so the
    // element at this id must be an EditText.
    target.searchTopString_tv = Utils.findRequiredViewAsType(source, R.id.searchTopString_tv, "field 'searchTopString_tv'", EditText.class);
    target.pageNavigationButtons_ll = Utils.findRequiredViewAsType(source, R.id.pageNavigationButtons_ll, "field 'pageNavigationButtons_ll'", LinearLayout.class);
    // Two navigation button groups are bound, the _topbtn group and the _btn group below it. Only
    // the _topbtn group has an update-page button.
    target.back_topbtn = Utils.findRequiredViewAsType(source, R.id.back_topbtn, "field 'back_topbtn'", ImageView.class);
    target.home_topbtn = Utils.findRequiredViewAsType(source, R.id.home_topbtn, "field 'home_topbtn'", ImageView.class);
    target.updatePage_topbtn = Utils.findRequiredViewAsType(source, R.id.updatePage_topbtn, "field 'updatePage_topbtn'", ImageView.class);
    target.next_topbtn = Utils.findRequiredViewAsType(source, R.id.next_topbtn, "field 'next_topbtn'", ImageView.class);
    target.addTab_topbtn = Utils.findRequiredViewAsType(source, R.id.addTab_topbtn, "field 'addTab_topbtn'", ImageView.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.home_btn = Utils.findRequiredViewAsType(source, R.id.home_btn, "field 'home_btn'", ImageView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
    target.addTab_btn = Utils.findRequiredViewAsType(source, R.id.addTab_btn, "field 'addTab_btn'", ImageView.class);
  }

  /**
   * Throws IllegalStateException if called a second time, because the first call clears target.
   */
  @Override
  public void unbind() {
    TabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the null check above rejects any later call.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree. Every field
    // assigned in the constructor is cleared here, so a field added there needs a matching line
    // here.
    target.appBarLayout = null;
    target.sliding_layout = null;
    target.downloadMultiItems_btn = null;
    target.multiDownloadItemsList_rv = null;
    target.multiDownloadLL = null;
    target.instaGdprInfoLL = null;
    target.logInInsta_btn = null;
    target.globalDownloadBtn = null;
    target.globalAnyDownloadBtn = null;
    target.anyDownloadBtnProgress = null;
    target.drawer_layout = null;
    target.itemsList_rv = null;
    target.toolbarTitle = null;
    target.toolbarSubtitle = null;
    target.progressBar = null;
    target.defaultButtons_ll = null;
    target.browserTabsCount_tv = null;
    target.instaApp_btn = null;
    target.premium_btn = null;
    target.help_btn = null;
    target.settings_btn = null;
    target.menu_btn = null;
    target.searchTopString_tv = null;
    target.pageNavigationButtons_ll = null;
    target.back_topbtn = null;
    target.home_topbtn = null;
    target.updatePage_topbtn = null;
    target.next_topbtn = null;
    target.addTab_topbtn = null;
    target.back_btn = null;
    target.home_btn = null;
    target.next_btn = null;
    target.addTab_btn = null;
  }
}
