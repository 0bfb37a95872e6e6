/*
 * Maps layouts to binding objects and back. getLayoutId turns a view tag such as
 * "layout/frg_home_0" into a layout resource id. getDataBinder turns that id and an inflated root
 * view into the binding for that layout by calling the binding class's static bind method.
 * convertBrIdToString turns an integer binding-variable id into its name by indexing a fixed
 * string table. A caller starting from a tag would call getLayoutId first and pass a nonzero
 * result to getDataBinder; 0 and null are the not-found results, and the only shared state is the
 * static table in InnerBrLookup.
 */
package android.databinding;

import android.view.View;

/**
 * Holds no instance fields, so one instance can serve any number of lookups and threads; every
 * result depends only on the arguments and the static key table below.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 21;

  public DataBinderMapper() {
  }

  /**
   * Picks the binding class for layoutId and lets its bind method attach to the already-inflated
   * view, passing bindingComponent through unchanged. Each case maps exactly one layout constant
   * to its matching binding class, so adding a layout means adding a case here and a matching tag
   * case in getLayoutId.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Java requires each case label to be a compile-time constant, so every R.layout field named
    // below must be a constant int in the class it comes from. Two layouts sharing a value would
    // not compile, because duplicate case labels are rejected.
    switch(layoutId) {
      // Example: when layoutId equals R.layout.activity_agora, the method returns whatever
      // ActivityAgoraBinding.bind produces for this view, and no later case is examined.
      case com.zenvirex.remotefetcher.R.layout.activity_agora:
        return com.zenvirex.remotefetcher.databinding.ActivityAgoraBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_game_record:
        return com.zenvirex.remotefetcher.databinding.ActivityGameRecordBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_im_test:
        return com.zenvirex.remotefetcher.databinding.ActivityImTestBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_login:
        return com.zenvirex.remotefetcher.databinding.ActivityLoginBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_login2:
        return com.zenvirex.remotefetcher.databinding.ActivityLogin2Binding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_main:
        return com.zenvirex.remotefetcher.databinding.ActivityMainBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_order_detail:
        return com.zenvirex.remotefetcher.databinding.ActivityOrderDetailBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_order_list:
        return com.zenvirex.remotefetcher.databinding.ActivityOrderListBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_pay_order:
        return com.zenvirex.remotefetcher.databinding.ActivityPayOrderBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_room:
        return com.zenvirex.remotefetcher.databinding.ActivityRoomBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_room2:
        return com.zenvirex.remotefetcher.databinding.ActivityRoom2Binding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_set_invite:
        return com.zenvirex.remotefetcher.databinding.ActivitySetInviteBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_setting:
        return com.zenvirex.remotefetcher.databinding.ActivitySettingBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_settle:
        return com.zenvirex.remotefetcher.databinding.ActivitySettleBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_star_order:
        return com.zenvirex.remotefetcher.databinding.ActivityStarOrderBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_test:
        return com.zenvirex.remotefetcher.databinding.ActivityTestBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_top_up:
        return com.zenvirex.remotefetcher.databinding.ActivityTopUpBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_use_invite:
        return com.zenvirex.remotefetcher.databinding.ActivityUseInviteBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_user_detail:
        return com.zenvirex.remotefetcher.databinding.ActivityUserDetailBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_video_record:
        return com.zenvirex.remotefetcher.databinding.ActivityVideoRecordBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_video_test:
        return com.zenvirex.remotefetcher.databinding.ActivityVideoTestBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_web:
        return com.zenvirex.remotefetcher.databinding.ActivityWebBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.activity_ws_test:
        return com.zenvirex.remotefetcher.databinding.ActivityWsTestBinding.bind(view, bindingComponent);
      // Fragment layouts follow the same pattern as the activity layouts above: the view passed in
      // must be the root of the frg_ layout named in the case, since bind is handed that view
      // directly.
      case com.zenvirex.remotefetcher.R.layout.frg_discover:
        return com.zenvirex.remotefetcher.databinding.FrgDiscoverBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.frg_home:
        return com.zenvirex.remotefetcher.databinding.FrgHomeBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.frg_home_original:
        return com.zenvirex.remotefetcher.databinding.FrgHomeOriginalBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.frg_me:
        return com.zenvirex.remotefetcher.databinding.FrgMeBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.frg_play:
        return com.zenvirex.remotefetcher.databinding.FrgPlayBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.frg_shelf:
        return com.zenvirex.remotefetcher.databinding.FrgShelfBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.frg_watch:
        return com.zenvirex.remotefetcher.databinding.FrgWatchBinding.bind(view, bindingComponent);
      // Item layouts are bound the same way, one view at a time, so a list that reuses views would
      // call this once per inflated item root.
      case com.zenvirex.remotefetcher.R.layout.item_game_record:
        return com.zenvirex.remotefetcher.databinding.ItemGameRecordBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.item_message:
        return com.zenvirex.remotefetcher.databinding.ItemMessageBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.item_month:
        return com.zenvirex.remotefetcher.databinding.ItemMonthBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.item_pay_order:
        return com.zenvirex.remotefetcher.databinding.ItemPayOrderBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.item_recent_record:
        return com.zenvirex.remotefetcher.databinding.ItemRecentRecordBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.item_room:
        return com.zenvirex.remotefetcher.databinding.ItemRoomBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.item_shelf:
        return com.zenvirex.remotefetcher.databinding.ItemShelfBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.item_star_order:
        return com.zenvirex.remotefetcher.databinding.ItemStarOrderBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.item_top_up:
        return com.zenvirex.remotefetcher.databinding.ItemTopUpBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.item_toy_detail:
        return com.zenvirex.remotefetcher.databinding.ItemToyDetailBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.item_toy_list_master:
        return com.zenvirex.remotefetcher.databinding.ItemToyListMasterBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.item_toy_list_slaver:
        return com.zenvirex.remotefetcher.databinding.ItemToyListSlaverBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.item_toy_pic:
        return com.zenvirex.remotefetcher.databinding.ItemToyPicBinding.bind(view, bindingComponent);
      // Layouts prefixed with layout_ are bound the same way as the activity, fragment and item
      // layouts above.
      case com.zenvirex.remotefetcher.R.layout.layout_actionbar:
        return com.zenvirex.remotefetcher.databinding.LayoutActionbarBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.layout_banner:
        return com.zenvirex.remotefetcher.databinding.LayoutBannerBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.layout_banner_container:
        return com.zenvirex.remotefetcher.databinding.LayoutBannerContainerBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.layout_dialog_countdown:
        return com.zenvirex.remotefetcher.databinding.LayoutDialogCountdownBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.layout_dialog_edit:
        return com.zenvirex.remotefetcher.databinding.LayoutDialogEditBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.layout_dialog_normal:
        return com.zenvirex.remotefetcher.databinding.LayoutDialogNormalBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.layout_dialog_play:
        return com.zenvirex.remotefetcher.databinding.LayoutDialogPlayBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.layout_dialog_progress:
        return com.zenvirex.remotefetcher.databinding.LayoutDialogProgressBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.layout_dialog_qrcode:
        return com.zenvirex.remotefetcher.databinding.LayoutDialogQrcodeBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.layout_dialog_result:
        return com.zenvirex.remotefetcher.databinding.LayoutDialogResultBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.layout_dialog_test:
        return com.zenvirex.remotefetcher.databinding.LayoutDialogTestBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.layout_dialog_top_up:
        return com.zenvirex.remotefetcher.databinding.LayoutDialogTopUpBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.layout_evaluate:
        return com.zenvirex.remotefetcher.databinding.LayoutEvaluateBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.layout_room_avatar:
        return com.zenvirex.remotefetcher.databinding.LayoutRoomAvatarBinding.bind(view, bindingComponent);
      case com.zenvirex.remotefetcher.R.layout.layout_room_watcher:
        return com.zenvirex.remotefetcher.databinding.LayoutRoomWatcherBinding.bind(view, bindingComponent);
    }
    // Reached for any id without a case, such as 0 returned by getLayoutId for an unknown tag.
    // Callers get null rather than an exception and must check for it before using the result.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views. It returns null for every
   * layoutId, so none of the layouts handled above can be bound through this path by this mapper.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Resolves a view tag to a layout resource id. Tags take the form "layout/<name>_0", and only
   * the trailing "_0" form is matched. For example, "layout/frg_home_0" returns R.layout.frg_home,
   * while "layout/frg_home_1" or "frg_home_0" returns 0.
   */
  int getLayoutId(String tag) {
    // A view with no tag has nothing to resolve, so null is answered with the same 0 used for
    // unknown tags instead of throwing on the hashCode call below.
    if (tag == null) {
      return 0;
    }
    // Switching on the string's hashCode lets one int comparison narrow the tag to a single
    // candidate. The equals check inside each case then confirms the match, because different
    // strings can share a hash.
    final int code = tag.hashCode();
    // Case labels are the String.hashCode values of the exact tag literals they test, listed in
    // ascending order. A new entry needs the hash of its full tag string, and two tags with equal
    // hashes would have to share one case with two equals checks, since duplicate labels do not
    // compile.
    switch(code) {
      // Example: a tag whose hash is -2092734017 but whose text is not
      // "layout/item_recent_record_0" fails the equals check, breaks out of the switch and ends at
      // the final return 0.
      case -2092734017: {
        if(tag.equals("layout/item_recent_record_0")) {
          return com.zenvirex.remotefetcher.R.layout.item_recent_record;
        }
        // Each break leaves the switch on a hash collision instead of falling into the next case.
        // Without it, a colliding tag would run the next case's equals test, which fails anyway
        // but does wasted work.
        break;
      }
      case -2047483106: {
        if(tag.equals("layout/layout_room_avatar_0")) {
          return com.zenvirex.remotefetcher.R.layout.layout_room_avatar;
        }
        break;
      }
      case -1974005516: {
        if(tag.equals("layout/item_shelf_0")) {
          return com.zenvirex.remotefetcher.R.layout.item_shelf;
        }
        break;
      }
      case -1881166511: {
        if(tag.equals("layout/item_message_0")) {
          return com.zenvirex.remotefetcher.R.layout.item_message;
        }
        break;
      }
      case -1813423918: {
        if(tag.equals("layout/frg_shelf_0")) {
          return com.zenvirex.remotefetcher.R.layout.frg_shelf;
        }
        break;
      }
      case -1752994879: {
        if(tag.equals("layout/activity_top_up_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_top_up;
        }
        break;
      }
      case -1639551398: {
        if(tag.equals("layout/activity_web_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_web;
        }
        break;
      }
      case -1631227458: {
        if(tag.equals("layout/activity_agora_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_agora;
        }
        break;
      }
      case -1623556963: {
        if(tag.equals("layout/activity_star_order_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_star_order;
        }
        break;
      }
      case -1584802620: {
        if(tag.equals("layout/activity_game_record_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_game_record;
        }
        break;
      }
      case -1467562657: {
        if(tag.equals("layout/layout_dialog_normal_0")) {
          return com.zenvirex.remotefetcher.R.layout.layout_dialog_normal;
        }
        break;
      }
      case -1430557364: {
        if(tag.equals("layout/item_toy_list_master_0")) {
          return com.zenvirex.remotefetcher.R.layout.item_toy_list_master;
        }
        break;
      }
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_setting;
        }
        break;
      }
      case -1395847747: {
        if(tag.equals("layout/item_top_up_0")) {
          return com.zenvirex.remotefetcher.R.layout.item_top_up;
        }
        break;
      }
      case -1332469485: {
        if(tag.equals("layout/item_room_0")) {
          return com.zenvirex.remotefetcher.R.layout.item_room;
        }
        break;
      }
      case -1189613570: {
        if(tag.equals("layout/layout_actionbar_0")) {
          return com.zenvirex.remotefetcher.R.layout.layout_actionbar;
        }
        break;
      }
      case -960506749: {
        if(tag.equals("layout/frg_discover_0")) {
          return com.zenvirex.remotefetcher.R.layout.frg_discover;
        }
        break;
      }
      case -928829453: {
        if(tag.equals("layout/item_toy_pic_0")) {
          return com.zenvirex.remotefetcher.R.layout.item_toy_pic;
        }
        break;
      }
      case -907870957: {
        if(tag.equals("layout/activity_im_test_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_im_test;
        }
        break;
      }
      case -892298691: {
        if(tag.equals("layout/activity_use_invite_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_use_invite;
        }
        break;
      }
      case -782500982: {
        if(tag.equals("layout/item_toy_detail_0")) {
          return com.zenvirex.remotefetcher.R.layout.item_toy_detail;
        }
        break;
      }
      case -760561511: {
        if(tag.equals("layout/item_star_order_0")) {
          return com.zenvirex.remotefetcher.R.layout.item_star_order;
        }
        break;
      }
      case -653543918: {
        if(tag.equals("layout/activity_video_test_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_video_test;
        }
        break;
      }
      case -643198383: {
        if(tag.equals("layout/activity_video_record_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_video_record;
        }
        break;
      }
      case -601747384: {
        if(tag.equals("layout/item_game_record_0")) {
          return com.zenvirex.remotefetcher.R.layout.item_game_record;
        }
        break;
      }
      case -531711891: {
        if(tag.equals("layout/layout_banner_0")) {
          return com.zenvirex.remotefetcher.R.layout.layout_banner;
        }
        break;
      }
      case -415684158: {
        if(tag.equals("layout/activity_set_invite_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_set_invite;
        }
        break;
      }
      case -286520475: {
        if(tag.equals("layout/layout_dialog_progress_0")) {
          return com.zenvirex.remotefetcher.R.layout.layout_dialog_progress;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_login;
        }
        break;
      }
      // From here the labels are positive hashes. Their order only keeps the list readable; the
      // switch would behave the same in any order.
      case 158308587: {
        if(tag.equals("layout/activity_order_list_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_order_list;
        }
        break;
      }
      case 329776829: {
        if(tag.equals("layout/layout_dialog_top_up_0")) {
          return com.zenvirex.remotefetcher.R.layout.layout_dialog_top_up;
        }
        break;
      }
      case 332263293: {
        if(tag.equals("layout/activity_pay_order_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_pay_order;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_main;
        }
        break;
      }
      case 580005911: {
        if(tag.equals("layout/activity_room_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_room;
        }
        break;
      }
      case 628154894: {
        if(tag.equals("layout/activity_test_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_test;
        }
        break;
      }
      case 647691719: {
        if(tag.equals("layout/activity_settle_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_settle;
        }
        break;
      }
      case 749383554: {
        if(tag.equals("layout/layout_dialog_edit_0")) {
          return com.zenvirex.remotefetcher.R.layout.layout_dialog_edit;
        }
        break;
      }
      case 760974642: {
        if(tag.equals("layout/frg_me_0")) {
          return com.zenvirex.remotefetcher.R.layout.frg_me;
        }
        break;
      }
      case 800272317: {
        if(tag.equals("layout/activity_room2_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_room2;
        }
        break;
      }
      case 959961877: {
        if(tag.equals("layout/layout_dialog_result_0")) {
          return com.zenvirex.remotefetcher.R.layout.layout_dialog_result;
        }
        break;
      }
      case 985669051: {
        if(tag.equals("layout/layout_dialog_countdown_0")) {
          return com.zenvirex.remotefetcher.R.layout.layout_dialog_countdown;
        }
        break;
      }
      // "layout/frg_home_0" and "layout/frg_home_original_0" are separate cases with different
      // hashes. Each is confirmed by a full equals, so a tag that merely starts with frg_home
      // never resolves to frg_home.
      case 1018751097: {
        if(tag.equals("layout/frg_home_0")) {
          return com.zenvirex.remotefetcher.R.layout.frg_home;
        }
        break;
      }
      case 1042779119: {
        if(tag.equals("layout/layout_banner_container_0")) {
          return com.zenvirex.remotefetcher.R.layout.layout_banner_container;
        }
        break;
      }
      case 1071458860: {
        if(tag.equals("layout/layout_dialog_play_0")) {
          return com.zenvirex.remotefetcher.R.layout.layout_dialog_play;
        }
        break;
      }
      case 1095498277: {
        if(tag.equals("layout/item_toy_list_slaver_0")) {
          return com.zenvirex.remotefetcher.R.layout.item_toy_list_slaver;
        }
        break;
      }
      case 1101031577: {
        if(tag.equals("layout/layout_room_watcher_0")) {
          return com.zenvirex.remotefetcher.R.layout.layout_room_watcher;
        }
        break;
      }
      case 1180042250: {
        if(tag.equals("layout/layout_dialog_test_0")) {
          return com.zenvirex.remotefetcher.R.layout.layout_dialog_test;
        }
        break;
      }
      case 1235696357: {
        if(tag.equals("layout/activity_login2_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_login2;
        }
        break;
      }
      case 1244675470: {
        if(tag.equals("layout/frg_play_0")) {
          return com.zenvirex.remotefetcher.R.layout.frg_play;
        }
        break;
      }
      case 1424497755: {
        if(tag.equals("layout/activity_ws_test_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_ws_test;
        }
        break;
      }
      case 1468480513: {
        if(tag.equals("layout/item_pay_order_0")) {
          return com.zenvirex.remotefetcher.R.layout.item_pay_order;
        }
        break;
      }
      case 1499862986: {
        if(tag.equals("layout/item_month_0")) {
          return com.zenvirex.remotefetcher.R.layout.item_month;
        }
        break;
      }
      case 1500823321: {
        if(tag.equals("layout/frg_home_original_0")) {
          return com.zenvirex.remotefetcher.R.layout.frg_home_original;
        }
        break;
      }
      case 1509509342: {
        if(tag.equals("layout/activity_order_detail_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_order_detail;
        }
        break;
      }
      case 1549773367: {
        if(tag.equals("layout/frg_watch_0")) {
          return com.zenvirex.remotefetcher.R.layout.frg_watch;
        }
        break;
      }
      case 1700904518: {
        if(tag.equals("layout/layout_dialog_qrcode_0")) {
          return com.zenvirex.remotefetcher.R.layout.layout_dialog_qrcode;
        }
        break;
      }
      case 1706009867: {
        if(tag.equals("layout/activity_user_detail_0")) {
          return com.zenvirex.remotefetcher.R.layout.activity_user_detail;
        }
        break;
      }
      // The largest hash comes last, matching the ascending order used throughout the switch.
      case 2015910554: {
        if(tag.equals("layout/layout_evaluate_0")) {
          return com.zenvirex.remotefetcher.R.layout.layout_evaluate;
        }
        break;
      }
    }
    // Common not-found result for a tag that is non-null but unknown, whether its hash matched no
    // case or matched a case and then failed the equals check.
    return 0;
  }

  /**
   * Returns the name stored at position id in the key table. The id is used directly as an array
   * index, so an id is only meaningful against the exact order of sKeys. Example: 0 gives "_all"
   * and 1 gives "avator".
   */
  String convertBrIdToString(int id) {
    // The range check turns any out-of-range id into null instead of an
    // ArrayIndexOutOfBoundsException. For example, -1, or an id equal to sKeys.length, both return
    // null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // The array is indexed on each call and no copy is taken, so whatever sKeys holds at call time
    // is what is returned.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Nested holder for the key table. Java initialises a static nested class on its first active
   * use, so the array is built when convertBrIdToString first reads it, not when DataBinderMapper
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Position is identity: each entry's index is the id that maps to it. The names are kept in
     * sorted order with "_all" at index 0, so inserting, removing or reordering an entry shifts
     * the name returned for every later id.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"avator"
      ,"balance"
      ,"balanceInteger"
      ,"bullet"
      ,"checkPos"
      ,"clickListener"
      ,"colorMessage"
      ,"containerHeight"
      ,"controllerHeight"
      ,"cost"
      ,"countDesc"
      ,"current"
      ,"currentId"
      ,"customerNo"
      ,"dateTime"
      ,"deliverCode"
      ,"deliverCompany"
      ,"diamond"
      ,"diamondNum"
      ,"diamondNumFormat"
      ,"directionString"
      ,"dividerHeight"
      ,"exp"
      ,"gameLength"
      ,"gameType"
      ,"hasSocial"
      ,"hasThirdLogin"
      ,"headerUrl"
      ,"hideInput"
      ,"hideMessage"
      ,"id"
      ,"install"
      ,"inviteLimit"
      ,"invited"
      ,"isChecked"
      ,"isCtrl"
      ,"isDiamond"
      ,"isFetch"
      ,"isFirst"
      ,"isLast"
      ,"isShip"
      ,"isSucceed"
      ,"itemBanner"
      ,"itemRoom"
      ,"masterHeight"
      ,"message"
      ,"messageQueue"
      ,"month"
      ,"msgBean"
      ,"music"
      ,"name"
      ,"needCheckBox"
      ,"nickName"
      ,"num"
      ,"orderDate"
      ,"orderNum"
      ,"orderStatus"
      ,"payBean"
      ,"player"
      ,"progress"
      ,"record"
      ,"recordBean"
      ,"remark"
      ,"score"
      ,"shipBean"
      ,"shipFee"
      ,"shipFreeCount"
      ,"showBullet"
      ,"single"
      ,"starBean"
      ,"statusString"
      ,"tabList"
      ,"tick"
      ,"tickTime"
      ,"time"
      ,"title"
      ,"titleHeight"
      ,"topUpBean"
      ,"totalLength"
      ,"toy"
      ,"url"
      ,"user"
      ,"userAddress"
      ,"userName"
      ,"userPhone"
      ,"userid"
      ,"videoHeight"
      ,"watcherBean"
      ,"watcherNum"
      ,"watchers"
      ,"width"
    };
  }
}
