/*
 * Turns Android layout resource ids into data-binding objects for this app's bound layouts. A
 * static SparseIntArray maps each R.layout id to a dense local number from 1 to 283. getDataBinder
 * reads the root view's tag and picks one of six group methods by (local - 1) / 50. That group's
 * switch checks the tag against the exact text expected (two texts for layout_score_scroll_bottom)
 * before constructing the matching binding class. getLayoutId does the reverse, from tag text to
 * R.layout id, and convertBrIdToString names variable ids; all tables are filled once in static
 * initializers and only read afterwards.
 */
package cn.renneno.music;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.binding.PlayerFragmentBinding;
import cn.renneno.music.binding.ItemAlbumBindingImpl;
import cn.renneno.music.binding.CourseFilterBinding2;
import cn.renneno.music.binding.ContactItemBinding;
import cn.renneno.music.binding.LessonFilterBinding;
import cn.renneno.music.binding.TitleListBinding;
import cn.renneno.music.binding.SearchBarBinding;
import cn.renneno.music.binding.GoalEditBinding;
import cn.renneno.music.binding.CommentItemBinding2;
import cn.renneno.music.binding.TagToggleBinding;
import cn.renneno.music.binding.CustomizedChildItemBinding;
import cn.renneno.music.binding.RecyclerContainerBinding;
import cn.renneno.music.binding.ScoreItemBinding2;
import cn.renneno.music.binding.TitleBinding2;
import cn.renneno.music.binding.SubtitleBinding;
import cn.renneno.music.binding.EvaluateItemBinding2;
import cn.renneno.music.binding.TodayLevelBinding;
import cn.renneno.music.binding.OrderItemBinding2;
import cn.renneno.music.binding.ImageItemBinding2;
import cn.renneno.music.binding.TextItemBinding;
import cn.renneno.music.binding.SearchUserItemBinding2;
import cn.renneno.music.binding.KnowledgeItemBinding;
import cn.renneno.music.binding.RefreshListBinding;
import cn.renneno.music.binding.AlbumDetailActivityBinding;
import cn.renneno.music.binding.ContactBindingImpl;
import cn.renneno.music.binding.MainTabsBindingImpl;
import cn.renneno.music.binding.InputDialogBindingImpl;
import cn.renneno.music.binding.TitleBarBindingImpl;
import cn.renneno.music.binding.UserItemBindingImpl;
import cn.renneno.music.binding.CommentItemBindingImpl;
import cn.renneno.music.binding.CourseItemBindingImpl;
import cn.renneno.music.binding.CustomizedChildBindingImpl;
import cn.renneno.music.binding.CustomizedBlockBindingImpl;
import cn.renneno.music.binding.PlusAmountBinding;
import cn.renneno.music.binding.ContentLayoutBinding;
import cn.renneno.music.binding.CourseCountBinding;
import cn.renneno.music.binding.IconTextBinding2;
import cn.renneno.music.binding.ReplyTextBinding;
import cn.renneno.music.binding.EvaluateItemBinding3;
import cn.renneno.music.binding.CouponItemBinding;
import cn.renneno.music.binding.ProduceGistBinding;
import cn.renneno.music.binding.TitleButtonBinding;
import cn.renneno.music.binding.SeekDetailBinding;
import cn.renneno.music.binding.ContainerBinding;
import cn.renneno.music.binding.MainHomeFragmentBinding;
import cn.renneno.music.binding.ActivityDetailAlbumV2Binding;
import cn.renneno.music.binding.ActivityPersonalBinding;
import cn.renneno.music.binding.ToolbarTabsBinding;
import cn.renneno.music.binding.IntroOperaDetailBinding;
import cn.renneno.music.binding.ImageCardBinding;
import cn.renneno.music.binding.AlbumItemBinding;
import cn.renneno.music.binding.CommentReplyBinding2;
import cn.renneno.music.binding.SingleCourseItemBinding2;
import cn.renneno.music.binding.CustomizedChildBinding3;
import cn.renneno.music.binding.ChildItemBinding;
import cn.renneno.music.binding.AuthLoginBinding;
import cn.renneno.music.binding.ExpandLessonBinding;
import cn.renneno.music.binding.EvaluateItemBinding4;
import cn.renneno.music.binding.PhotoItemBinding;
import cn.renneno.music.binding.UserFollowBinding;
import cn.renneno.music.binding.NoticeItemBindingImpl;
import cn.renneno.music.binding.MyCourseItemBindingImpl;
import cn.renneno.music.binding.TitleBarBindingImpl2;
import cn.renneno.music.binding.TitleBarAltBindingImpl;
import cn.renneno.music.binding.SeekDetailBindingImpl;
import cn.renneno.music.binding.IndexItemBindingImpl;
import cn.renneno.music.binding.HomeSearchBinding;
import cn.renneno.music.binding.DetailCourseBinding;
import cn.renneno.music.binding.MainPageBinding;
import cn.renneno.music.binding.IconTextItemBinding;
import cn.renneno.music.binding.InfoItemBinding;
import cn.renneno.music.binding.SectionListBinding;
import cn.renneno.music.binding.AlbumItemBinding3;
import cn.renneno.music.binding.TitleItemBinding;
import cn.renneno.music.binding.CourseItemBinding3;
import cn.renneno.music.binding.ContainerBinding2;
import cn.renneno.music.binding.CustomizedChildItemBinding2;
import cn.renneno.music.binding.FormToolbarBinding;
import cn.renneno.music.binding.LessonItemBinding;
import cn.renneno.music.binding.SingleCourseTitleBinding;
import cn.renneno.music.binding.DetailSingleBinding2;
import cn.renneno.music.binding.CoverImageBinding;
import cn.renneno.music.binding.NoticeItemBinding2;
import cn.renneno.music.binding.CourseItemBinding4;
import cn.renneno.music.binding.ProduceGistBinding3;
import cn.renneno.music.binding.MaterialButtonBinding;
import cn.renneno.music.binding.RoundedImageBinding;
import cn.renneno.music.binding.AiPlayerSpeedBinding2;
import cn.renneno.music.binding.UserProfileBinding;
import cn.renneno.music.binding.DetailSingleBinding3;
import cn.renneno.music.binding.CourseCountBinding2;
import cn.renneno.music.binding.ImageUrlBinding;
import cn.renneno.music.binding.SectionHeaderBinding;
import cn.renneno.music.binding.ItemStatsBinding;
import cn.renneno.music.binding.ScoreItemBinding4;
import cn.renneno.music.binding.ScoreItemBinding5;
import cn.renneno.music.binding.PlayerControlBinding;
import cn.renneno.music.binding.ViewPagerBinding2;
import cn.renneno.music.binding.UserItemBinding2;
import cn.renneno.music.binding.ToolbarBinding3;
import cn.renneno.music.binding.DetailCourseInfoBinding;
import cn.renneno.music.binding.DetailSingleCourseTitleBinding;
import cn.renneno.music.binding.ScoreImageBinding;
import cn.renneno.music.binding.CourseTextBinding;
import cn.renneno.music.binding.TitleBarBinding;
import cn.renneno.music.binding.OrderDetailBinding2;
import cn.renneno.music.binding.ItemProduceEditGistBinding;
import cn.renneno.music.binding.ItemRecyclerBinding;
import cn.renneno.music.binding.ItemRoundedImageBinding;
import cn.renneno.music.binding.ItemAiPlayerBinding;
import cn.renneno.music.binding.PlayMusicBinding2;
import cn.renneno.music.binding.CourseDetailBinding2;
import cn.renneno.music.binding.RankListBinding;
import cn.renneno.music.binding.ToggleBinding;
import cn.renneno.music.binding.SettingsItemBinding;
import cn.renneno.music.binding.ConstraintTextBinding;
import cn.renneno.music.binding.AlbumItemBinding4;
import cn.renneno.music.binding.PayBalanceItemBinding;
import cn.renneno.music.binding.LessonItemBinding2;
import cn.renneno.music.binding.PagerIndicatorBinding;
import cn.renneno.music.binding.CustomizedChildBinding5;
import cn.renneno.music.binding.PayAmountBinding;
import cn.renneno.music.binding.ImageListBinding;
import cn.renneno.music.binding.DetailSingleCourseFunctionBinding;
import cn.renneno.music.binding.DetailSingleInfoBinding;
import cn.renneno.music.binding.RelativeIconTextBinding;
import cn.renneno.music.binding.SongItemBinding;
import cn.renneno.music.binding.CouponItemBinding3;
import cn.renneno.music.binding.ScoreBuySelectionBinding;
import cn.renneno.music.binding.SearchKeywordItemBinding;
import cn.renneno.music.binding.SeekOptionItemBinding;
import cn.renneno.music.binding.CourseShareBinding2;
import cn.renneno.music.binding.TodayLevelBinding3;
import cn.renneno.music.binding.ToolbarLayoutBinding;
import cn.renneno.music.binding.RecentlyMoreBinding2;
import cn.renneno.music.binding.ToggleVisibilityBinding;
import cn.renneno.music.binding.CertificateBinding2;
import cn.renneno.music.binding.RecyclerLayoutBinding;
import cn.renneno.music.binding.TypeItemBinding;
import cn.renneno.music.binding.PayItemBinding;
import cn.renneno.music.binding.SimpleTextBinding;
import cn.renneno.music.binding.RecyclerListBinding;
import cn.renneno.music.binding.TabLayoutBinding2;
import cn.renneno.music.binding.ConfirmOrderBinding;
import cn.renneno.music.binding.HeaderBinding;
import cn.renneno.music.binding.SingleCourseInfoBinding;
import cn.renneno.music.binding.DetailSingleBinding5;
import cn.renneno.music.binding.ScoreItemBinding6;
import cn.renneno.music.binding.DownloadItemBinding;
import cn.renneno.music.binding.NoticeItemBinding4;
import cn.renneno.music.binding.SingleDetailBinding;
import cn.renneno.music.binding.TypeLabelBinding;
import cn.renneno.music.binding.RequestCountBinding;
import cn.renneno.music.binding.CourseShareBinding4;
import cn.renneno.music.binding.TodayLevelBindingImpl;
import cn.renneno.music.binding.MainTabsBindingImpl2;
import cn.renneno.music.binding.PlayerBottomBarBindingImpl;
import cn.renneno.music.binding.ItemTitleInfoBinding;
import cn.renneno.music.binding.OrderItemBinding3;
import cn.renneno.music.binding.ActivityCourseListBinding;
import cn.renneno.music.binding.ItemTextBinding2;
import cn.renneno.music.binding.ItemConstraintBinding;
import cn.renneno.music.binding.ItemRoundImageBinding;
import cn.renneno.music.binding.ItemRecyclerBinding2;
import cn.renneno.music.binding.ItemCustomizedChildBinding2;
import cn.renneno.music.binding.ActivityConfirmOrderBinding;
import cn.renneno.music.binding.ItemSingleTextBinding;
import cn.renneno.music.binding.ItemLinearBinding;
import cn.renneno.music.binding.ItemDetailScoreBinding;
import cn.renneno.music.binding.CustomizedChildItemBinding3;
import cn.renneno.music.binding.SubtitleItemBinding;
import cn.renneno.music.binding.ImageTextItemBinding;
import cn.renneno.music.binding.PayMethodBinding;
import cn.renneno.music.binding.SearchResultBinding;
import cn.renneno.music.binding.RoundedImageItemBinding;
import cn.renneno.music.binding.CardListBinding;
import cn.renneno.music.binding.LessonDetailBinding2;
import cn.renneno.music.binding.MainListBinding;
import cn.renneno.music.binding.PlayerToolbarBinding;
import cn.renneno.music.binding.TitleInfoBinding;
import cn.renneno.music.binding.WebLinkBinding;
import cn.renneno.music.binding.UserInfoBinding3;
import cn.renneno.music.binding.ChargeItemBinding;
import cn.renneno.music.binding.CouponItemBinding4;
import cn.renneno.music.binding.ImageItemBinding4;
import cn.renneno.music.binding.BannerItemBinding;
import cn.renneno.music.binding.RankListBinding2;
import cn.renneno.music.binding.ConfirmOrderBinding3;
import cn.renneno.music.binding.TeacherItemBinding;
import cn.renneno.music.binding.DetailSingleCourseItemBinding;
import cn.renneno.music.binding.SingleTextBinding2;
import cn.renneno.music.binding.H5ScoreItemBinding;
import cn.renneno.music.binding.MoreAlbumBinding;
import cn.renneno.music.binding.PostItemBinding2;
import cn.renneno.music.binding.ChipBinding;
import cn.renneno.music.binding.DividerBinding;
import cn.renneno.music.binding.TextItemBinding4;
import cn.renneno.music.binding.RecyclerContainerBinding2;
import cn.renneno.music.binding.InviteShareBindingImpl;
import cn.renneno.music.binding.SortListBindingImpl;
import cn.renneno.music.binding.HeaderItemBinding;
import cn.renneno.music.binding.ProduceCourseItemBinding2;
import cn.renneno.music.binding.FilterChipsBinding;
import cn.renneno.music.binding.BannerItemBinding3;
import cn.renneno.music.binding.CountTitleBinding;
import cn.renneno.music.binding.CourseSimpleItemBinding2;
import cn.renneno.music.binding.CustomizedChildItemBinding5;
import cn.renneno.music.binding.AlbumDetailBinding3;
import cn.renneno.music.binding.ConfirmOrderBinding5;
import cn.renneno.music.binding.TextBinding3;
import cn.renneno.music.binding.RelatedCourseBinding;
import cn.renneno.music.binding.SingleCourseItemBinding6;
import cn.renneno.music.binding.DiscoverFragmentBinding;
import cn.renneno.music.binding.AssetHistoryItemBinding;
import cn.renneno.music.binding.SimpleTextBinding3;
import cn.renneno.music.binding.ScoreBuyBinding3;
import cn.renneno.music.binding.TitleBarBinding2;
import cn.renneno.music.binding.CoursePlayBinding;
import cn.renneno.music.binding.RecyclerSwipeBinding;
import cn.renneno.music.binding.TabPagerContentBinding;
import cn.renneno.music.binding.UserAccountBindingImpl;
import cn.renneno.music.binding.CouponItemBindingImpl;
import cn.renneno.music.binding.ItemTextBindingImpl;
import cn.renneno.music.binding.AudienceEditBindingImpl;
import cn.renneno.music.binding.ScoreImageBindingImpl;
import cn.renneno.music.binding.DividerBindingImpl;
import cn.renneno.music.binding.HomeAdItemBindingImpl;
import cn.renneno.music.binding.ChildItemBinding4;
import cn.renneno.music.binding.HtmlToggleBinding;
import cn.renneno.music.binding.CheckableItemBinding;
import cn.renneno.music.binding.SingleTextBinding4;
import cn.renneno.music.binding.ReplyBinding3;
import cn.renneno.music.binding.DualCountBinding;
import cn.renneno.music.binding.AdBinding2;
import cn.renneno.music.binding.PlaceholderBinding3;
import cn.renneno.music.binding.ChipBinding3;
import cn.renneno.music.binding.ScoreItemBinding8;
import cn.renneno.music.binding.QuoteTextBinding;
import cn.renneno.music.binding.CourseDetailBinding3;
import cn.renneno.music.binding.PlayerControlBinding2;
import cn.renneno.music.binding.PlayerBindingImpl;
import cn.renneno.music.binding.VipPayBindingImpl;
import cn.renneno.music.binding.UserInfoBindingImpl;
import cn.renneno.music.binding.ProfileHeaderBinding;
import cn.renneno.music.binding.SongInfoBinding;
import cn.renneno.music.binding.RecyclerPageBinding;
import cn.renneno.music.binding.TitleBarBinding3;
import cn.renneno.music.binding.ItemTextBinding3;
import cn.renneno.music.binding.ExtraInfoBinding;
import cn.renneno.music.binding.ItemCustomizedBinding;
import cn.renneno.music.binding.UserAvatarBinding;
import cn.renneno.music.binding.ContactItemBinding3;
import cn.renneno.music.binding.TextItemBinding6;
import cn.renneno.music.binding.SingleCourseItemBinding7;
import cn.renneno.music.binding.DetailSingleBinding8;
import cn.renneno.music.binding.TodayLessonBinding2;
import cn.renneno.music.binding.CheckInItemBinding;
import cn.renneno.music.binding.ChipGroupBinding2;
import cn.renneno.music.binding.ScoreDetailBinding3;
import cn.renneno.music.binding.SearchResultBinding2;
import cn.renneno.music.binding.UnitItemBinding;
import cn.renneno.music.binding.TopicDetailBindingImpl;
import cn.renneno.music.binding.CourseShareBindingImpl;
import cn.renneno.music.binding.UnitDetailBindingImpl;
import cn.renneno.music.binding.DialogCourseSharePromoteBinding;
import cn.renneno.music.binding.DialogSendScoreBinding;
import cn.renneno.music.binding.FragmentProduceEditInfoBinding;
import cn.renneno.music.binding.CommentItemBinding3;
import cn.renneno.music.binding.ItemCommentBinding;
import cn.renneno.music.binding.ItemCourseBannerBinding;
import cn.renneno.music.binding.ItemCustomizedBarBinding;
import cn.renneno.music.binding.ChildItemBinding5;
import cn.renneno.music.binding.AlbumDetailBinding5;
import cn.renneno.music.binding.CourseInfoBinding;
import cn.renneno.music.binding.SimpleTextBinding5;
import cn.renneno.music.binding.SingleCourseTeacherBinding;
import cn.renneno.music.binding.VideoLikeBinding2;
import cn.renneno.music.binding.TodayLevelBinding5;
import cn.renneno.music.binding.MultiItemBinding;
import cn.renneno.music.binding.ProduceCourseItemBinding4;
import cn.renneno.music.binding.ScoreItemBinding10;
import cn.renneno.music.binding.InstrumentChipBinding2;
import cn.renneno.music.binding.KnowledgeItemBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields: every method reads static tables, so any number of instances or calls
 * see the same data. A layout id it does not know yields null from getDataBinder and a tag it does
 * not know yields 0 from getLayoutId, which is how the data-binding runtime learns to ask another
 * mapper, such as the one returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 and rise by one in declaration order, and 0 is never assigned.
   * getDataBinder reads a lookup result of 0 as "not bound here", because SparseIntArray.get
   * returns 0 for a key that was never put. Id 1 gives (1 - 1) / 50 = 0, so it is the first label
   * in createBindingsGroup1.
   */
  private static final int LAYOUT_ACTIVITYAIPLAYER = 1;

  private static final int LAYOUT_ACTIVITYAUTHENTERPHONE = 2;

  private static final int LAYOUT_ACTIVITYAUTHLOGIN = 3;

  private static final int LAYOUT_ACTIVITYAUTHRESET = 4;

  private static final int LAYOUT_ACTIVITYAUTHVERIFYCODE = 5;

  private static final int LAYOUT_ACTIVITYBALANCERECHARGE = 6;

  private static final int LAYOUT_ACTIVITYCONFIRMORDER = 7;

  private static final int LAYOUT_ACTIVITYCONFIRMORDERSCORE = 8;

  private static final int LAYOUT_ACTIVITYCONFIRMORDERSVIP = 9;

  private static final int LAYOUT_ACTIVITYCONFIRMORDERVIP = 10;

  private static final int LAYOUT_ACTIVITYCONFIRMRECHARGESCORE = 11;

  private static final int LAYOUT_ACTIVITYCONTACT = 12;

  private static final int LAYOUT_ACTIVITYCOURSECUSTOMIZED = 13;

  private static final int LAYOUT_ACTIVITYCOURSEFILTER = 14;

  private static final int LAYOUT_ACTIVITYDETAILALBUM = 15;

  private static final int LAYOUT_ACTIVITYDETAILALBUMV2 = 16;

  private static final int LAYOUT_ACTIVITYDETAILCOURSE = 17;

  private static final int LAYOUT_ACTIVITYDETAILSINGLE = 18;

  private static final int LAYOUT_ACTIVITYDETAILSINGLECOURSE = 19;

  private static final int LAYOUT_ACTIVITYGUITARALBUMLIST = 20;

  /**
   * Any value here must also appear as a case label in the group that (value - 1) / 50 selects. Id
   * 21 gives 20 / 50 = 0, and the label is indeed in createBindingsGroup1; moving the constant
   * without moving its case would make getDataBinder return null for a valid layout.
   */
  private static final int LAYOUT_ACTIVITYMORESCORELIST = 21;

  private static final int LAYOUT_ACTIVITYMYASSET = 22;

  private static final int LAYOUT_ACTIVITYMYINVITE = 23;

  private static final int LAYOUT_ACTIVITYMYSCORE = 24;

  private static final int LAYOUT_ACTIVITYNEWCONFIRMORDERSVIP = 25;

  private static final int LAYOUT_ACTIVITYPAYSUCCESS = 26;

  private static final int LAYOUT_ACTIVITYPAYSUCCESSFIRST = 27;

  private static final int LAYOUT_ACTIVITYPAYVIPSUCCESS = 28;

  private static final int LAYOUT_ACTIVITYPERSONAL = 29;

  private static final int LAYOUT_ACTIVITYPLAYLIST = 30;

  private static final int LAYOUT_ACTIVITYPRODUCELIST = 31;

  private static final int LAYOUT_ACTIVITYRANKLIST = 32;

  private static final int LAYOUT_ACTIVITYRECENTLYMORELIST = 33;

  private static final int LAYOUT_ACTIVITYSCORESCROLL = 34;

  private static final int LAYOUT_ACTIVITYSEARCH = 35;

  private static final int LAYOUT_ACTIVITYSEEKLIST = 36;

  private static final int LAYOUT_ACTIVITYSETTINGACCOUNT = 37;

  private static final int LAYOUT_ACTIVITYSETTINGPROFILE = 38;

  private static final int LAYOUT_ACTIVITYTEACH = 39;

  private static final int LAYOUT_ACTIVITYTUNER = 40;

  private static final int LAYOUT_ACTIVITYUKULELELIST = 41;

  private static final int LAYOUT_ACTIVITYUNREGISTERVERIFYCODE = 42;

  private static final int LAYOUT_DIALOGADVERTISING = 43;

  private static final int LAYOUT_DIALOGAIPLAYERTRYVIPPURCHASE = 44;

  private static final int LAYOUT_DIALOGALERTIMAGE = 45;

  private static final int LAYOUT_DIALOGALERTIMAGERES = 46;

  private static final int LAYOUT_DIALOGBALANCELACK = 47;

  private static final int LAYOUT_DIALOGBALANCEPAYCONFIRM = 48;

  private static final int LAYOUT_DIALOGBECOMEMUSICPERSON = 49;

  /**
   * Id 50 is the last one group 1 handles: (50 - 1) / 50 = 49 / 50 = 0 in integer division, while
   * 51 already gives 1.
   */
  private static final int LAYOUT_DIALOGCOUPONSUCCESS = 50;

  /**
   * First id of the second block: (51 - 1) / 50 = 1, so getDataBinder sends it to
   * createBindingsGroup2, whose switch opens with this label.
   */
  private static final int LAYOUT_DIALOGCOURSESHAREINTRO = 51;

  private static final int LAYOUT_DIALOGCOURSESHAREPROMOTE = 52;

  private static final int LAYOUT_DIALOGDETAILCOURSESERVICE = 53;

  private static final int LAYOUT_DIALOGDETAILSINGLECOMMENT = 54;

  private static final int LAYOUT_DIALOGDETAILSINGLEINVITE = 55;

  private static final int LAYOUT_DIALOGDETAILSINGLEUNFOLLOW = 56;

  private static final int LAYOUT_DIALOGDOWNLOADMORE = 57;

  private static final int LAYOUT_DIALOGDOWNLOADSEND = 58;

  private static final int LAYOUT_DIALOGMYAUTHORIZEDCERTIFICATE = 59;

  private static final int LAYOUT_DIALOGMYORDERMORE = 60;

  private static final int LAYOUT_DIALOGPRIVACY = 61;

  private static final int LAYOUT_DIALOGPRODUCEMORE = 62;

  private static final int LAYOUT_DIALOGPRODUCEVIDEO = 63;

  private static final int LAYOUT_DIALOGSCORESUGGEST = 64;

  private static final int LAYOUT_DIALOGSENDSCORE = 65;

  private static final int LAYOUT_DIALOGSINGLECOMMENT = 66;

  private static final int LAYOUT_DIALOGSINGLEREPORT = 67;

  private static final int LAYOUT_DIALOGTEACHCOMPLETE = 68;

  private static final int LAYOUT_DIALOGTODAYLEVEL = 69;

  private static final int LAYOUT_DIALOGUNREGISTERCCPINAO = 70;

  private static final int LAYOUT_DIALOGUNREGISTERSUCCESS = 71;

  private static final int LAYOUT_FRAGMENTMAINMINEDOWNLOAD = 72;

  private static final int LAYOUT_FRAGMENTMAINMINEHISTORY = 73;

  private static final int LAYOUT_FRAGMENTPERSONAL = 74;

  private static final int LAYOUT_FRAGMENTPERSONALABOUT = 75;

  private static final int LAYOUT_FRAGMENTPRODUCEEDITCROWD = 76;

  private static final int LAYOUT_FRAGMENTPRODUCEEDITGIST = 77;

  private static final int LAYOUT_FRAGMENTPRODUCEEDITINFO = 78;

  private static final int LAYOUT_FRAGMENTPRODUCEEDITTARGET = 79;

  private static final int LAYOUT_ITEMALBUMFOLLOW = 80;

  private static final int LAYOUT_ITEMALBUMLARGE = 81;

  private static final int LAYOUT_ITEMALBUMLINEAR = 82;

  private static final int LAYOUT_ITEMALBUMSCORELINE = 83;

  private static final int LAYOUT_ITEMALBUMSMALL = 84;

  private static final int LAYOUT_ITEMALBUMTAG = 85;

  private static final int LAYOUT_ITEMALBUMTAGHEADER = 86;

  private static final int LAYOUT_ITEMBALANCERECHARGE = 87;

  private static final int LAYOUT_ITEMBANNERIMAGE = 88;

  private static final int LAYOUT_ITEMBANNERIMAGE2 = 89;

  private static final int LAYOUT_ITEMBAR = 90;

  private static final int LAYOUT_ITEMCOMMENT = 91;

  private static final int LAYOUT_ITEMCOMMENTHEAD = 92;

  private static final int LAYOUT_ITEMCOMMENTREPLY = 93;

  private static final int LAYOUT_ITEMCOMMENTREPLYHEAD = 94;

  private static final int LAYOUT_ITEMCOMMONBAR = 95;

  private static final int LAYOUT_ITEMCOMMONSCORELINE = 96;

  private static final int LAYOUT_ITEMCONFIRMORDERSCORE = 97;

  private static final int LAYOUT_ITEMCONFIRMORDERSVIPBUYMETHOD = 98;

  private static final int LAYOUT_ITEMCONFIRMORDERSVIPBUYMETHODTITLE = 99;

  /**
   * Id 100 still belongs to group 2, since 99 / 50 = 1; the integer division truncates, so every
   * id from 51 to 100 lands in the same method.
   */
  private static final int LAYOUT_ITEMCONFIRMORDERSVIPCOUPON = 100;

  /**
   * Id 101 starts group 3: 100 / 50 = 2, and createBindingsGroup3 opens its switch with this
   * constant.
   */
  private static final int LAYOUT_ITEMCONFIRMORDERSVIPCOUPONTITLE = 101;

  private static final int LAYOUT_ITEMCONFIRMORDERSVIPFOOTER = 102;

  private static final int LAYOUT_ITEMCONFIRMORDERSVIPHEAD = 103;

  private static final int LAYOUT_ITEMCOURSEBANNER = 104;

  private static final int LAYOUT_ITEMCOURSECUSTOMIZED = 105;

  private static final int LAYOUT_ITEMCOURSECUSTOMIZEDBAR = 106;

  private static final int LAYOUT_ITEMCOURSEFILTER = 107;

  private static final int LAYOUT_ITEMCOURSELINE = 108;

  private static final int LAYOUT_ITEMCOURSEPLAYERHEAD = 109;

  private static final int LAYOUT_ITEMCOURSEPLAYERLESSON = 110;

  private static final int LAYOUT_ITEMCOURSEPLAYERSCOREHEAD = 111;

  private static final int LAYOUT_ITEMCOURSEPLAYERSCOREIMAGE = 112;

  private static final int LAYOUT_ITEMCOURSESHAREPROMOTE = 113;

  private static final int LAYOUT_ITEMCOURSESIMPLE = 114;

  private static final int LAYOUT_ITEMCUSTOMIZEDBANNER = 115;

  private static final int LAYOUT_ITEMCUSTOMIZEDBAR = 116;

  private static final int LAYOUT_ITEMCUSTOMIZEDBAR2 = 117;

  private static final int LAYOUT_ITEMCUSTOMIZEDCOL1 = 118;

  private static final int LAYOUT_ITEMCUSTOMIZEDCOL2 = 119;

  private static final int LAYOUT_ITEMCUSTOMIZEDCOL3 = 120;

  private static final int LAYOUT_ITEMCUSTOMIZEDFOOTER = 121;

  private static final int LAYOUT_ITEMCUSTOMIZEDGALLERY = 122;

  private static final int LAYOUT_ITEMCUSTOMIZEDGALLERY2 = 123;

  private static final int LAYOUT_ITEMCUSTOMIZEDGALLERYHOR1 = 124;

  private static final int LAYOUT_ITEMCUSTOMIZEDGALLERYHOR3 = 125;

  private static final int LAYOUT_ITEMCUSTOMIZEDGALLERYIMAGE = 126;

  private static final int LAYOUT_ITEMCUSTOMIZEDGALLERYIMAGE2 = 127;

  private static final int LAYOUT_ITEMCUSTOMIZEDHOR1ITEM = 128;

  private static final int LAYOUT_ITEMCUSTOMIZEDHOR3ITEM = 129;

  private static final int LAYOUT_ITEMCUSTOMIZEDICON = 130;

  private static final int LAYOUT_ITEMCUSTOMIZEDLIST = 131;

  private static final int LAYOUT_ITEMCUSTOMIZEDRANKLIST = 132;

  private static final int LAYOUT_ITEMCUSTOMIZEDRANKLISTITEM = 133;

  private static final int LAYOUT_ITEMCUSTOMIZEDSCREEN = 134;

  private static final int LAYOUT_ITEMCUSTOMIZEDSCROLL = 135;

  private static final int LAYOUT_ITEMCUSTOMIZEDSEARCH = 136;

  private static final int LAYOUT_ITEMCUSTOMIZEDTAB = 137;

  private static final int LAYOUT_ITEMCUSTOMIZEDTABITEM = 138;

  private static final int LAYOUT_ITEMCUSTOMIZEDTABRANK = 139;

  private static final int LAYOUT_ITEMDETAILALBUMBAR = 140;

  private static final int LAYOUT_ITEMDETAILALBUMDESC = 141;

  private static final int LAYOUT_ITEMDETAILALBUMFANS = 142;

  private static final int LAYOUT_ITEMDETAILALBUMHEAD = 143;

  private static final int LAYOUT_ITEMDETAILALBUMSINGLE = 144;

  private static final int LAYOUT_ITEMDETAILCOURSEDESCRIPTION = 145;

  private static final int LAYOUT_ITEMDETAILCOURSEDIRECTORY = 146;

  private static final int LAYOUT_ITEMDETAILCOURSEDIRECTORYLESSON = 147;

  private static final int LAYOUT_ITEMDETAILCOURSEINFO = 148;

  private static final int LAYOUT_ITEMDETAILCOURSESERVICE = 149;

  /**
   * Id 150 closes group 3 because 149 / 50 = 2; the next constant, 151, moves to index 3.
   */
  private static final int LAYOUT_ITEMDETAILCOURSESERVICEDIALOG = 150;

  /**
   * Id 151 opens group 4: (151 - 1) / 50 = 3, matching the first case in createBindingsGroup4.
   */
  private static final int LAYOUT_ITEMDETAILCOURSESERVICELABEL = 151;

  private static final int LAYOUT_ITEMDETAILCOURSETEACHER = 152;

  private static final int LAYOUT_ITEMDETAILCOURSETEACHERFEATURE = 153;

  private static final int LAYOUT_ITEMDETAILSINGLEBAR = 154;

  private static final int LAYOUT_ITEMDETAILSINGLECOMMENTHEAD = 155;

  private static final int LAYOUT_ITEMDETAILSINGLECOMMENTMORE = 156;

  private static final int LAYOUT_ITEMDETAILSINGLECOURSEBAR = 157;

  private static final int LAYOUT_ITEMDETAILSINGLECOURSEBARCOMMENT = 158;

  private static final int LAYOUT_ITEMDETAILSINGLECOURSECOMMENT = 159;

  private static final int LAYOUT_ITEMDETAILSINGLECOURSEDIRECTORYCONTENT = 160;

  private static final int LAYOUT_ITEMDETAILSINGLECOURSEDIRECTORYTITLE = 161;

  private static final int LAYOUT_ITEMDETAILSINGLECOURSEFUNCTION = 162;

  private static final int LAYOUT_ITEMDETAILSINGLECOURSEINFO = 163;

  private static final int LAYOUT_ITEMDETAILSINGLECOURSELINE = 164;

  private static final int LAYOUT_ITEMDETAILSINGLECOURSEQUESTION = 165;

  private static final int LAYOUT_ITEMDETAILSINGLECOURSERELATIVE = 166;

  private static final int LAYOUT_ITEMDETAILSINGLECOURSEREPLY = 167;

  private static final int LAYOUT_ITEMDETAILSINGLECOURSESCORE = 168;

  private static final int LAYOUT_ITEMDETAILSINGLECOURSETEACHER = 169;

  private static final int LAYOUT_ITEMDETAILSINGLECOURSETEXT = 170;

  private static final int LAYOUT_ITEMDETAILSINGLEEMPTYCOMMENT = 171;

  private static final int LAYOUT_ITEMDETAILSINGLEFULLSCREEN = 172;

  private static final int LAYOUT_ITEMDETAILSINGLEHEAD = 173;

  private static final int LAYOUT_ITEMDETAILSINGLEHEADPAGE = 174;

  private static final int LAYOUT_ITEMDETAILSINGLEINFO = 175;

  private static final int LAYOUT_ITEMDETAILSINGLEINFOV2 = 176;

  private static final int LAYOUT_ITEMDETAILSINGLEMORERECOMMEND = 177;

  private static final int LAYOUT_ITEMDETAILSINGLENOMORECOMMENT = 178;

  private static final int LAYOUT_ITEMDETAILSINGLERELATIVE = 179;

  private static final int LAYOUT_ITEMDETAILSINGLETAB = 180;

  private static final int LAYOUT_ITEMDETAILSINGLEUPPER = 181;

  private static final int LAYOUT_ITEMDISCOVERVIDEOFOLLOW = 182;

  private static final int LAYOUT_ITEMEVALUATECOMMENT = 183;

  private static final int LAYOUT_ITEMEVALUATEREPLY = 184;

  private static final int LAYOUT_ITEMFOLLOW = 185;

  private static final int LAYOUT_ITEMIMAGE = 186;

  private static final int LAYOUT_ITEMINSTRUMENTSWITCH = 187;

  private static final int LAYOUT_ITEMINTRO = 188;

  private static final int LAYOUT_ITEMLAYOUTITEMCUSTOMIZEDGALLERY2VIEW = 189;

  private static final int LAYOUT_ITEMLAYOUTITEMCUSTOMIZEDRANKVIEWITEM = 190;

  private static final int LAYOUT_ITEMLEARNREWARD = 191;

  private static final int LAYOUT_ITEMMAINDISCOVER = 192;

  private static final int LAYOUT_ITEMMAINTODAY = 193;

  private static final int LAYOUT_ITEMMAINTODAYAD = 194;

  private static final int LAYOUT_ITEMMAINTODAYLEVEL = 195;

  private static final int LAYOUT_ITEMMAINTODAYNEXTLEVEL = 196;

  private static final int LAYOUT_ITEMMESSAGE = 197;

  private static final int LAYOUT_ITEMMESSAGECOMMENT = 198;

  private static final int LAYOUT_ITEMMESSAGELIKE = 199;

  /**
   * Id 200 is the last label of group 4, since 199 / 50 = 3.
   */
  private static final int LAYOUT_ITEMMINEDOWNLOADBAR = 200;

  /**
   * Id 201 begins group 5: 200 / 50 = 4, the index that getDataBinder routes to
   * createBindingsGroup5.
   */
  private static final int LAYOUT_ITEMMINEDOWNLOADCOMPLETE = 201;

  private static final int LAYOUT_ITEMMINEDOWNLOADUNCOMPLETE = 202;

  private static final int LAYOUT_ITEMMINEHISTORY = 203;

  private static final int LAYOUT_ITEMMOREALBUMHEAD = 204;

  private static final int LAYOUT_ITEMMYASSET = 205;

  private static final int LAYOUT_ITEMMYASSETFOOTER = 206;

  private static final int LAYOUT_ITEMMYASSETHEAD = 207;

  private static final int LAYOUT_ITEMMYAUTHORIZEDBAR = 208;

  private static final int LAYOUT_ITEMMYAUTHORIZEDSCORE = 209;

  private static final int LAYOUT_ITEMMYCOUPON = 210;

  private static final int LAYOUT_ITEMMYCOURSE = 211;

  private static final int LAYOUT_ITEMMYEXPIREDSCORE = 212;

  private static final int LAYOUT_ITEMMYORDER = 213;

  private static final int LAYOUT_ITEMNEWMYCOUPON = 214;

  private static final int LAYOUT_ITEMNOTIFICATION = 215;

  private static final int LAYOUT_ITEMPLAYLIST = 216;

  private static final int LAYOUT_ITEMPOSTLINE = 217;

  private static final int LAYOUT_ITEMPRODUCECHOOSEKNOWLEDGEBAR = 218;

  private static final int LAYOUT_ITEMPRODUCECHOOSEKNOWLEDGECHIP = 219;

  private static final int LAYOUT_ITEMPRODUCECHOOSEKNOWLEDGECHIPS = 220;

  private static final int LAYOUT_ITEMPRODUCECOURSE = 221;

  private static final int LAYOUT_ITEMPRODUCECROP = 222;

  private static final int LAYOUT_ITEMPRODUCEEDITGISTBAR = 223;

  private static final int LAYOUT_ITEMPRODUCEEDITGISTEMPTY = 224;

  private static final int LAYOUT_ITEMPRODUCEEDITGISTHEAD = 225;

  private static final int LAYOUT_ITEMPRODUCEEDITGISTVIDEO = 226;

  private static final int LAYOUT_ITEMSCOREBUYCOUNT = 227;

  private static final int LAYOUT_ITEMSCOREBUYHEAD = 228;

  private static final int LAYOUT_ITEMSCOREBUYPAYMENT = 229;

  private static final int LAYOUT_ITEMSCOREBUYSELECTION = 230;

  private static final int LAYOUT_ITEMSCOREBUYSELECTIONS = 231;

  private static final int LAYOUT_ITEMSCORELINE = 232;

  private static final int LAYOUT_ITEMSCORELINENOCORNER = 233;

  private static final int LAYOUT_ITEMSCOREPOSLINE = 234;

  private static final int LAYOUT_ITEMSEARCHHINTLINE = 235;

  private static final int LAYOUT_ITEMSEARCHKEYWORD = 236;

  private static final int LAYOUT_ITEMSEARCHKEYWORDBARHISTORY = 237;

  private static final int LAYOUT_ITEMSEARCHKEYWORDBARRECOMMEND = 238;

  private static final int LAYOUT_ITEMSEARCHKEYWORDHISTORY = 239;

  private static final int LAYOUT_ITEMSEARCHKEYWORDRANK = 240;

  private static final int LAYOUT_ITEMSEARCHMULTIPLEBAR = 241;

  private static final int LAYOUT_ITEMSEARCHMULTIPLEEMPTY = 242;

  private static final int LAYOUT_ITEMSEARCHMULTIPLELINE = 243;

  private static final int LAYOUT_ITEMSEARCHMULTIPLEMORE = 244;

  private static final int LAYOUT_ITEMSEARCHRESULTBAR = 245;

  private static final int LAYOUT_ITEMSEARCHRESULTCOURSE = 246;

  private static final int LAYOUT_ITEMSEARCHRESULTINSTRUMENT = 247;

  private static final int LAYOUT_ITEMSEARCHRESULTUSER = 248;

  private static final int LAYOUT_ITEMSEEK = 249;

  /**
   * Id 250 is the final label of group 5 because 249 / 50 = 4.
   */
  private static final int LAYOUT_ITEMSEEKDETAIL = 250;

  /**
   * Id 251 opens the sixth and last group: 250 / 50 = 5, the highest index that getDataBinder's
   * switch handles.
   */
  private static final int LAYOUT_ITEMSEEKFACE = 251;

  private static final int LAYOUT_ITEMSEEKFACEMORE = 252;

  private static final int LAYOUT_ITEMSEEKOPTIONTYPE = 253;

  private static final int LAYOUT_ITEMSEEKTOTAL = 254;

  private static final int LAYOUT_ITEMSELECTINSTRUMENT = 255;

  private static final int LAYOUT_ITEMSINGLECOURSEPLAYER = 256;

  private static final int LAYOUT_ITEMSINGLECOURSEPLAYERBAR = 257;

  private static final int LAYOUT_ITEMSINGLECOURSEPLAYERHEAD = 258;

  private static final int LAYOUT_ITEMTEACH = 259;

  private static final int LAYOUT_ITEMTEACHPLAYERKNOWLEDGE = 260;

  private static final int LAYOUT_ITEMTEACHPLAYERRELATIVEKNOWLEDGE = 261;

  private static final int LAYOUT_ITEMUPLOADSCORE = 262;

  private static final int LAYOUT_ITEMUPLOADSCOREADD = 263;

  private static final int LAYOUT_LAYOUTAIPLAYERRHYTHMADJUST = 264;

  private static final int LAYOUT_LAYOUTAIPLAYERTRANSPOSITION = 265;

  private static final int LAYOUT_LAYOUTCOURSESHAREPROMOTE = 266;

  private static final int LAYOUT_LAYOUTCOURSESHAREPROMOTEBAR = 267;

  private static final int LAYOUT_LAYOUTITEMCUSTOMIZEDRANKVIEW = 268;

  private static final int LAYOUT_LAYOUTLIST = 269;

  private static final int LAYOUT_LAYOUTREFRESHABLELISTTOOLBARLIGHT = 270;

  /**
   * Id 271 gives 270 / 50 = 5, group 6. It is the only local id whose case accepts two different
   * tags, one for the default layout folder and one for the landscape folder, each mapped to its
   * own binding class.
   */
  private static final int LAYOUT_LAYOUTSCORESCROLLBOTTOM = 271;

  private static final int LAYOUT_LAYOUTSTATELIST = 272;

  private static final int LAYOUT_MAINCOURSEFRAGMENT = 273;

  private static final int LAYOUT_MAINDISCOVERFRAGMENT = 274;

  private static final int LAYOUT_MAINHOMEFRAGMENT = 275;

  private static final int LAYOUT_MAINHOMERANK = 276;

  private static final int LAYOUT_MAINSETFRAGMENT = 277;

  private static final int LAYOUT_MAINSONGFRAGMENT = 278;

  private static final int LAYOUT_MAINTODAYACTIVITY = 279;

  private static final int LAYOUT_MAINTODAYFRAGMENT = 280;

  private static final int LAYOUT_PAGETEACHPLAYERINFO = 281;

  /**
   * Declared out of file-name order, after the main and page layouts, with value 282. The
   * arithmetic still holds: (282 - 1) / 50 = 5, so its case sits at the end of
   * createBindingsGroup6 rather than beside the other item_album constants.
   */
  private static final int LAYOUT_ITEMALBUM = 282;

  /**
   * The highest local id, 283: (283 - 1) / 50 = 5, so no id here produces an index above 5. A
   * future id above 300 would give index 6, which has no case in getDataBinder, and would fall
   * through to the null return.
   */
  private static final int LAYOUT_BUTTONPANEL = 283;

  /**
   * Keyed by R.layout resource id and valued by the local constants above. SparseIntArray grows as
   * entries are added, so the constructor argument only sizes the first allocation for the 283
   * puts below. A resource id that was never put reads back as 0, which getDataBinder treats as a
   * layout this mapper does not bind.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(281);

  static {
    // Each put pairs one resource id with its local number. SparseIntArray keeps its keys sorted
    // and finds them by binary search, so the order of these puts does not change any lookup
    // result.
    layoutIds.put(R.layout.activity_ai_player, LAYOUT_ACTIVITYAIPLAYER);
    layoutIds.put(R.layout.activity_auth_enter_phone, LAYOUT_ACTIVITYAUTHENTERPHONE);
    layoutIds.put(R.layout.activity_auth_login, LAYOUT_ACTIVITYAUTHLOGIN);
    layoutIds.put(R.layout.activity_auth_reset, LAYOUT_ACTIVITYAUTHRESET);
    layoutIds.put(R.layout.activity_auth_verify_code, LAYOUT_ACTIVITYAUTHVERIFYCODE);
    layoutIds.put(R.layout.activity_balance_recharge, LAYOUT_ACTIVITYBALANCERECHARGE);
    layoutIds.put(R.layout.activity_confirm_order, LAYOUT_ACTIVITYCONFIRMORDER);
    layoutIds.put(R.layout.activity_confirm_order_score, LAYOUT_ACTIVITYCONFIRMORDERSCORE);
    layoutIds.put(R.layout.activity_confirm_order_svip, LAYOUT_ACTIVITYCONFIRMORDERSVIP);
    layoutIds.put(R.layout.activity_confirm_order_vip, LAYOUT_ACTIVITYCONFIRMORDERVIP);
    layoutIds.put(R.layout.activity_confirm_recharge_score, LAYOUT_ACTIVITYCONFIRMRECHARGESCORE);
    layoutIds.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    layoutIds.put(R.layout.activity_course_customized, LAYOUT_ACTIVITYCOURSECUSTOMIZED);
    layoutIds.put(R.layout.activity_course_filter, LAYOUT_ACTIVITYCOURSEFILTER);
    layoutIds.put(R.layout.activity_detail_album, LAYOUT_ACTIVITYDETAILALBUM);
    layoutIds.put(R.layout.activity_detail_album_v2, LAYOUT_ACTIVITYDETAILALBUMV2);
    layoutIds.put(R.layout.activity_detail_course, LAYOUT_ACTIVITYDETAILCOURSE);
    layoutIds.put(R.layout.activity_detail_single, LAYOUT_ACTIVITYDETAILSINGLE);
    layoutIds.put(R.layout.activity_detail_singlecourse, LAYOUT_ACTIVITYDETAILSINGLECOURSE);
    layoutIds.put(R.layout.activity_guitar_album_list, LAYOUT_ACTIVITYGUITARALBUMLIST);
    layoutIds.put(R.layout.activity_more_score_list, LAYOUT_ACTIVITYMORESCORELIST);
    layoutIds.put(R.layout.activity_my_asset, LAYOUT_ACTIVITYMYASSET);
    layoutIds.put(R.layout.activity_my_invite, LAYOUT_ACTIVITYMYINVITE);
    layoutIds.put(R.layout.activity_my_score, LAYOUT_ACTIVITYMYSCORE);
    layoutIds.put(R.layout.activity_new_confirm_order_svip, LAYOUT_ACTIVITYNEWCONFIRMORDERSVIP);
    layoutIds.put(R.layout.activity_pay_success, LAYOUT_ACTIVITYPAYSUCCESS);
    layoutIds.put(R.layout.activity_pay_success_first, LAYOUT_ACTIVITYPAYSUCCESSFIRST);
    layoutIds.put(R.layout.activity_pay_vip_success, LAYOUT_ACTIVITYPAYVIPSUCCESS);
    layoutIds.put(R.layout.activity_personal, LAYOUT_ACTIVITYPERSONAL);
    layoutIds.put(R.layout.activity_playlist, LAYOUT_ACTIVITYPLAYLIST);
    layoutIds.put(R.layout.activity_produce_list, LAYOUT_ACTIVITYPRODUCELIST);
    layoutIds.put(R.layout.activity_rank_list, LAYOUT_ACTIVITYRANKLIST);
    layoutIds.put(R.layout.activity_recently_more_list, LAYOUT_ACTIVITYRECENTLYMORELIST);
    layoutIds.put(R.layout.activity_score_scroll, LAYOUT_ACTIVITYSCORESCROLL);
    layoutIds.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    layoutIds.put(R.layout.activity_seek_list, LAYOUT_ACTIVITYSEEKLIST);
    layoutIds.put(R.layout.activity_setting_account, LAYOUT_ACTIVITYSETTINGACCOUNT);
    layoutIds.put(R.layout.activity_setting_profile, LAYOUT_ACTIVITYSETTINGPROFILE);
    layoutIds.put(R.layout.activity_teach, LAYOUT_ACTIVITYTEACH);
    layoutIds.put(R.layout.activity_tuner, LAYOUT_ACTIVITYTUNER);
    layoutIds.put(R.layout.activity_ukulele_list, LAYOUT_ACTIVITYUKULELELIST);
    layoutIds.put(R.layout.activity_unregister_verify_code, LAYOUT_ACTIVITYUNREGISTERVERIFYCODE);
    // Dialog layouts start here at local id 43; (43 - 1) / 50 = 0 keeps them in group 1 up to id
    // 50, and the rest continue in group 2.
    layoutIds.put(R.layout.dialog_advertising, LAYOUT_DIALOGADVERTISING);
    layoutIds.put(R.layout.dialog_ai_player_try_vip_purchase, LAYOUT_DIALOGAIPLAYERTRYVIPPURCHASE);
    layoutIds.put(R.layout.dialog_alert_image, LAYOUT_DIALOGALERTIMAGE);
    layoutIds.put(R.layout.dialog_alert_image_res, LAYOUT_DIALOGALERTIMAGERES);
    layoutIds.put(R.layout.dialog_balance_lack, LAYOUT_DIALOGBALANCELACK);
    layoutIds.put(R.layout.dialog_balance_pay_confirm, LAYOUT_DIALOGBALANCEPAYCONFIRM);
    layoutIds.put(R.layout.dialog_become_music_person, LAYOUT_DIALOGBECOMEMUSICPERSON);
    layoutIds.put(R.layout.dialog_coupon_success, LAYOUT_DIALOGCOUPONSUCCESS);
    layoutIds.put(R.layout.dialog_course_share_intro, LAYOUT_DIALOGCOURSESHAREINTRO);
    layoutIds.put(R.layout.dialog_course_share_promote, LAYOUT_DIALOGCOURSESHAREPROMOTE);
    layoutIds.put(R.layout.dialog_detail_course_service, LAYOUT_DIALOGDETAILCOURSESERVICE);
    layoutIds.put(R.layout.dialog_detail_single_comment, LAYOUT_DIALOGDETAILSINGLECOMMENT);
    layoutIds.put(R.layout.dialog_detail_single_invite, LAYOUT_DIALOGDETAILSINGLEINVITE);
    layoutIds.put(R.layout.dialog_detail_single_unfollow, LAYOUT_DIALOGDETAILSINGLEUNFOLLOW);
    layoutIds.put(R.layout.dialog_download_more, LAYOUT_DIALOGDOWNLOADMORE);
    layoutIds.put(R.layout.dialog_download_send, LAYOUT_DIALOGDOWNLOADSEND);
    layoutIds.put(R.layout.dialog_my_authorized_certificate, LAYOUT_DIALOGMYAUTHORIZEDCERTIFICATE);
    layoutIds.put(R.layout.dialog_my_order_more, LAYOUT_DIALOGMYORDERMORE);
    layoutIds.put(R.layout.dialog_privacy, LAYOUT_DIALOGPRIVACY);
    layoutIds.put(R.layout.dialog_produce_more, LAYOUT_DIALOGPRODUCEMORE);
    layoutIds.put(R.layout.dialog_produce_video, LAYOUT_DIALOGPRODUCEVIDEO);
    layoutIds.put(R.layout.dialog_score_suggest, LAYOUT_DIALOGSCORESUGGEST);
    layoutIds.put(R.layout.dialog_send_score, LAYOUT_DIALOGSENDSCORE);
    layoutIds.put(R.layout.dialog_single_comment, LAYOUT_DIALOGSINGLECOMMENT);
    layoutIds.put(R.layout.dialog_single_report, LAYOUT_DIALOGSINGLEREPORT);
    layoutIds.put(R.layout.dialog_teach_complete, LAYOUT_DIALOGTEACHCOMPLETE);
    layoutIds.put(R.layout.dialog_today_level, LAYOUT_DIALOGTODAYLEVEL);
    layoutIds.put(R.layout.dialog_unregister_ccpinao, LAYOUT_DIALOGUNREGISTERCCPINAO);
    layoutIds.put(R.layout.dialog_unregister_success, LAYOUT_DIALOGUNREGISTERSUCCESS);
    // Fragment layouts take ids 72 to 79, all giving index 1 (for example 78 / 50 = 1), so they
    // are all handled by createBindingsGroup2.
    layoutIds.put(R.layout.fragment_main_mine_download, LAYOUT_FRAGMENTMAINMINEDOWNLOAD);
    layoutIds.put(R.layout.fragment_main_mine_history, LAYOUT_FRAGMENTMAINMINEHISTORY);
    layoutIds.put(R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
    layoutIds.put(R.layout.fragment_personal_about, LAYOUT_FRAGMENTPERSONALABOUT);
    layoutIds.put(R.layout.fragment_produce_edit_crowd, LAYOUT_FRAGMENTPRODUCEEDITCROWD);
    layoutIds.put(R.layout.fragment_produce_edit_gist, LAYOUT_FRAGMENTPRODUCEEDITGIST);
    layoutIds.put(R.layout.fragment_produce_edit_info, LAYOUT_FRAGMENTPRODUCEEDITINFO);
    layoutIds.put(R.layout.fragment_produce_edit_target, LAYOUT_FRAGMENTPRODUCEEDITTARGET);
    // item_album is put in file-name order here, but its value is 282, not the next number after
    // 79; only the value matters for dispatch, and 281 / 50 = 5 sends it to group 6.
    layoutIds.put(R.layout.item_album, LAYOUT_ITEMALBUM);
    layoutIds.put(R.layout.item_album_follow, LAYOUT_ITEMALBUMFOLLOW);
    layoutIds.put(R.layout.item_album_large, LAYOUT_ITEMALBUMLARGE);
    layoutIds.put(R.layout.item_album_linear, LAYOUT_ITEMALBUMLINEAR);
    layoutIds.put(R.layout.item_album_score_line, LAYOUT_ITEMALBUMSCORELINE);
    layoutIds.put(R.layout.item_album_small, LAYOUT_ITEMALBUMSMALL);
    layoutIds.put(R.layout.item_album_tag, LAYOUT_ITEMALBUMTAG);
    layoutIds.put(R.layout.item_album_tag_header, LAYOUT_ITEMALBUMTAGHEADER);
    layoutIds.put(R.layout.item_balance_recharge, LAYOUT_ITEMBALANCERECHARGE);
    layoutIds.put(R.layout.item_banner_image, LAYOUT_ITEMBANNERIMAGE);
    layoutIds.put(R.layout.item_banner_image2, LAYOUT_ITEMBANNERIMAGE2);
    layoutIds.put(R.layout.item_bar, LAYOUT_ITEMBAR);
    layoutIds.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    layoutIds.put(R.layout.item_comment_head, LAYOUT_ITEMCOMMENTHEAD);
    layoutIds.put(R.layout.item_comment_reply, LAYOUT_ITEMCOMMENTREPLY);
    layoutIds.put(R.layout.item_comment_reply_head, LAYOUT_ITEMCOMMENTREPLYHEAD);
    layoutIds.put(R.layout.item_common_bar, LAYOUT_ITEMCOMMONBAR);
    layoutIds.put(R.layout.item_common_score_line, LAYOUT_ITEMCOMMONSCORELINE);
    layoutIds.put(R.layout.item_confirm_order_score, LAYOUT_ITEMCONFIRMORDERSCORE);
    layoutIds.put(R.layout.item_confirm_order_svip_buy_method, LAYOUT_ITEMCONFIRMORDERSVIPBUYMETHOD);
    layoutIds.put(R.layout.item_confirm_order_svip_buy_method_title, LAYOUT_ITEMCONFIRMORDERSVIPBUYMETHODTITLE);
    layoutIds.put(R.layout.item_confirm_order_svip_coupon, LAYOUT_ITEMCONFIRMORDERSVIPCOUPON);
    layoutIds.put(R.layout.item_confirm_order_svip_coupon_title, LAYOUT_ITEMCONFIRMORDERSVIPCOUPONTITLE);
    layoutIds.put(R.layout.item_confirm_order_svip_footer, LAYOUT_ITEMCONFIRMORDERSVIPFOOTER);
    layoutIds.put(R.layout.item_confirm_order_svip_head, LAYOUT_ITEMCONFIRMORDERSVIPHEAD);
    layoutIds.put(R.layout.item_course_banner, LAYOUT_ITEMCOURSEBANNER);
    layoutIds.put(R.layout.item_course_customized, LAYOUT_ITEMCOURSECUSTOMIZED);
    layoutIds.put(R.layout.item_course_customized_bar, LAYOUT_ITEMCOURSECUSTOMIZEDBAR);
    layoutIds.put(R.layout.item_course_filter, LAYOUT_ITEMCOURSEFILTER);
    layoutIds.put(R.layout.item_course_line, LAYOUT_ITEMCOURSELINE);
    layoutIds.put(R.layout.item_course_player_head, LAYOUT_ITEMCOURSEPLAYERHEAD);
    layoutIds.put(R.layout.item_course_player_lesson, LAYOUT_ITEMCOURSEPLAYERLESSON);
    layoutIds.put(R.layout.item_course_player_score_head, LAYOUT_ITEMCOURSEPLAYERSCOREHEAD);
    layoutIds.put(R.layout.item_course_player_score_image, LAYOUT_ITEMCOURSEPLAYERSCOREIMAGE);
    layoutIds.put(R.layout.item_course_share_promote, LAYOUT_ITEMCOURSESHAREPROMOTE);
    layoutIds.put(R.layout.item_course_simple, LAYOUT_ITEMCOURSESIMPLE);
    layoutIds.put(R.layout.item_customized_banner, LAYOUT_ITEMCUSTOMIZEDBANNER);
    layoutIds.put(R.layout.item_customized_bar, LAYOUT_ITEMCUSTOMIZEDBAR);
    layoutIds.put(R.layout.item_customized_bar2, LAYOUT_ITEMCUSTOMIZEDBAR2);
    layoutIds.put(R.layout.item_customized_col1, LAYOUT_ITEMCUSTOMIZEDCOL1);
    layoutIds.put(R.layout.item_customized_col2, LAYOUT_ITEMCUSTOMIZEDCOL2);
    layoutIds.put(R.layout.item_customized_col3, LAYOUT_ITEMCUSTOMIZEDCOL3);
    layoutIds.put(R.layout.item_customized_footer, LAYOUT_ITEMCUSTOMIZEDFOOTER);
    layoutIds.put(R.layout.item_customized_gallery, LAYOUT_ITEMCUSTOMIZEDGALLERY);
    layoutIds.put(R.layout.item_customized_gallery_2, LAYOUT_ITEMCUSTOMIZEDGALLERY2);
    layoutIds.put(R.layout.item_customized_gallery_hor_1, LAYOUT_ITEMCUSTOMIZEDGALLERYHOR1);
    layoutIds.put(R.layout.item_customized_gallery_hor_3, LAYOUT_ITEMCUSTOMIZEDGALLERYHOR3);
    layoutIds.put(R.layout.item_customized_gallery_image, LAYOUT_ITEMCUSTOMIZEDGALLERYIMAGE);
    layoutIds.put(R.layout.item_customized_gallery_image_2, LAYOUT_ITEMCUSTOMIZEDGALLERYIMAGE2);
    layoutIds.put(R.layout.item_customized_hor_1_item, LAYOUT_ITEMCUSTOMIZEDHOR1ITEM);
    layoutIds.put(R.layout.item_customized_hor_3_item, LAYOUT_ITEMCUSTOMIZEDHOR3ITEM);
    layoutIds.put(R.layout.item_customized_icon, LAYOUT_ITEMCUSTOMIZEDICON);
    layoutIds.put(R.layout.item_customized_list, LAYOUT_ITEMCUSTOMIZEDLIST);
    layoutIds.put(R.layout.item_customized_rank_list, LAYOUT_ITEMCUSTOMIZEDRANKLIST);
    layoutIds.put(R.layout.item_customized_rank_list_item, LAYOUT_ITEMCUSTOMIZEDRANKLISTITEM);
    layoutIds.put(R.layout.item_customized_screen, LAYOUT_ITEMCUSTOMIZEDSCREEN);
    layoutIds.put(R.layout.item_customized_scroll, LAYOUT_ITEMCUSTOMIZEDSCROLL);
    layoutIds.put(R.layout.item_customized_search, LAYOUT_ITEMCUSTOMIZEDSEARCH);
    layoutIds.put(R.layout.item_customized_tab, LAYOUT_ITEMCUSTOMIZEDTAB);
    layoutIds.put(R.layout.item_customized_tab_item, LAYOUT_ITEMCUSTOMIZEDTABITEM);
    layoutIds.put(R.layout.item_customized_tab_rank, LAYOUT_ITEMCUSTOMIZEDTABRANK);
    layoutIds.put(R.layout.item_detail_album_bar, LAYOUT_ITEMDETAILALBUMBAR);
    layoutIds.put(R.layout.item_detail_album_desc, LAYOUT_ITEMDETAILALBUMDESC);
    layoutIds.put(R.layout.item_detail_album_fans, LAYOUT_ITEMDETAILALBUMFANS);
    layoutIds.put(R.layout.item_detail_album_head, LAYOUT_ITEMDETAILALBUMHEAD);
    layoutIds.put(R.layout.item_detail_album_single, LAYOUT_ITEMDETAILALBUMSINGLE);
    layoutIds.put(R.layout.item_detail_course_description, LAYOUT_ITEMDETAILCOURSEDESCRIPTION);
    layoutIds.put(R.layout.item_detail_course_directory, LAYOUT_ITEMDETAILCOURSEDIRECTORY);
    layoutIds.put(R.layout.item_detail_course_directory_lesson, LAYOUT_ITEMDETAILCOURSEDIRECTORYLESSON);
    layoutIds.put(R.layout.item_detail_course_info, LAYOUT_ITEMDETAILCOURSEINFO);
    layoutIds.put(R.layout.item_detail_course_service, LAYOUT_ITEMDETAILCOURSESERVICE);
    layoutIds.put(R.layout.item_detail_course_service_dialog, LAYOUT_ITEMDETAILCOURSESERVICEDIALOG);
    layoutIds.put(R.layout.item_detail_course_service_label, LAYOUT_ITEMDETAILCOURSESERVICELABEL);
    layoutIds.put(R.layout.item_detail_course_teacher, LAYOUT_ITEMDETAILCOURSETEACHER);
    layoutIds.put(R.layout.item_detail_course_teacher_feature, LAYOUT_ITEMDETAILCOURSETEACHERFEATURE);
    layoutIds.put(R.layout.item_detail_single_bar, LAYOUT_ITEMDETAILSINGLEBAR);
    layoutIds.put(R.layout.item_detail_single_comment_head, LAYOUT_ITEMDETAILSINGLECOMMENTHEAD);
    layoutIds.put(R.layout.item_detail_single_comment_more, LAYOUT_ITEMDETAILSINGLECOMMENTMORE);
    layoutIds.put(R.layout.item_detail_single_course_bar, LAYOUT_ITEMDETAILSINGLECOURSEBAR);
    layoutIds.put(R.layout.item_detail_single_course_bar_comment, LAYOUT_ITEMDETAILSINGLECOURSEBARCOMMENT);
    layoutIds.put(R.layout.item_detail_single_course_comment, LAYOUT_ITEMDETAILSINGLECOURSECOMMENT);
    layoutIds.put(R.layout.item_detail_single_course_directory_content, LAYOUT_ITEMDETAILSINGLECOURSEDIRECTORYCONTENT);
    layoutIds.put(R.layout.item_detail_single_course_directory_title, LAYOUT_ITEMDETAILSINGLECOURSEDIRECTORYTITLE);
    layoutIds.put(R.layout.item_detail_single_course_function, LAYOUT_ITEMDETAILSINGLECOURSEFUNCTION);
    layoutIds.put(R.layout.item_detail_single_course_info, LAYOUT_ITEMDETAILSINGLECOURSEINFO);
    layoutIds.put(R.layout.item_detail_single_course_line, LAYOUT_ITEMDETAILSINGLECOURSELINE);
    layoutIds.put(R.layout.item_detail_single_course_question, LAYOUT_ITEMDETAILSINGLECOURSEQUESTION);
    layoutIds.put(R.layout.item_detail_single_course_relative, LAYOUT_ITEMDETAILSINGLECOURSERELATIVE);
    layoutIds.put(R.layout.item_detail_single_course_reply, LAYOUT_ITEMDETAILSINGLECOURSEREPLY);
    layoutIds.put(R.layout.item_detail_single_course_score, LAYOUT_ITEMDETAILSINGLECOURSESCORE);
    layoutIds.put(R.layout.item_detail_single_course_teacher, LAYOUT_ITEMDETAILSINGLECOURSETEACHER);
    layoutIds.put(R.layout.item_detail_single_course_text, LAYOUT_ITEMDETAILSINGLECOURSETEXT);
    layoutIds.put(R.layout.item_detail_single_empty_comment, LAYOUT_ITEMDETAILSINGLEEMPTYCOMMENT);
    layoutIds.put(R.layout.item_detail_single_fullscreen, LAYOUT_ITEMDETAILSINGLEFULLSCREEN);
    layoutIds.put(R.layout.item_detail_single_head, LAYOUT_ITEMDETAILSINGLEHEAD);
    layoutIds.put(R.layout.item_detail_single_head_page, LAYOUT_ITEMDETAILSINGLEHEADPAGE);
    layoutIds.put(R.layout.item_detail_single_info, LAYOUT_ITEMDETAILSINGLEINFO);
    layoutIds.put(R.layout.item_detail_single_info_v2, LAYOUT_ITEMDETAILSINGLEINFOV2);
    layoutIds.put(R.layout.item_detail_single_more_recommend, LAYOUT_ITEMDETAILSINGLEMORERECOMMEND);
    layoutIds.put(R.layout.item_detail_single_nomore_comment, LAYOUT_ITEMDETAILSINGLENOMORECOMMENT);
    layoutIds.put(R.layout.item_detail_single_relative, LAYOUT_ITEMDETAILSINGLERELATIVE);
    layoutIds.put(R.layout.item_detail_single_tab, LAYOUT_ITEMDETAILSINGLETAB);
    layoutIds.put(R.layout.item_detail_single_upper, LAYOUT_ITEMDETAILSINGLEUPPER);
    layoutIds.put(R.layout.item_discover_video_follow, LAYOUT_ITEMDISCOVERVIDEOFOLLOW);
    layoutIds.put(R.layout.item_evaluate_comment, LAYOUT_ITEMEVALUATECOMMENT);
    layoutIds.put(R.layout.item_evaluate_reply, LAYOUT_ITEMEVALUATEREPLY);
    layoutIds.put(R.layout.item_follow, LAYOUT_ITEMFOLLOW);
    layoutIds.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
    layoutIds.put(R.layout.item_instrument_switch, LAYOUT_ITEMINSTRUMENTSWITCH);
    layoutIds.put(R.layout.item_intro, LAYOUT_ITEMINTRO);
    // The resource id here maps to 189, which gives 188 / 50 = 3; its tag check therefore runs in
    // createBindingsGroup4.
    layoutIds.put(R.layout.item_layout_item_customized_gallery_2_view, LAYOUT_ITEMLAYOUTITEMCUSTOMIZEDGALLERY2VIEW);
    layoutIds.put(R.layout.item_layout_item_customized_rank_view_item, LAYOUT_ITEMLAYOUTITEMCUSTOMIZEDRANKVIEWITEM);
    layoutIds.put(R.layout.item_learn_reward, LAYOUT_ITEMLEARNREWARD);
    layoutIds.put(R.layout.item_main_discover, LAYOUT_ITEMMAINDISCOVER);
    layoutIds.put(R.layout.item_main_today, LAYOUT_ITEMMAINTODAY);
    layoutIds.put(R.layout.item_main_today_ad, LAYOUT_ITEMMAINTODAYAD);
    layoutIds.put(R.layout.item_main_today_level, LAYOUT_ITEMMAINTODAYLEVEL);
    layoutIds.put(R.layout.item_main_today_next_level, LAYOUT_ITEMMAINTODAYNEXTLEVEL);
    layoutIds.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    layoutIds.put(R.layout.item_message_comment, LAYOUT_ITEMMESSAGECOMMENT);
    layoutIds.put(R.layout.item_message_like, LAYOUT_ITEMMESSAGELIKE);
    layoutIds.put(R.layout.item_mine_download_bar, LAYOUT_ITEMMINEDOWNLOADBAR);
    layoutIds.put(R.layout.item_mine_download_complete, LAYOUT_ITEMMINEDOWNLOADCOMPLETE);
    layoutIds.put(R.layout.item_mine_download_uncomplete, LAYOUT_ITEMMINEDOWNLOADUNCOMPLETE);
    layoutIds.put(R.layout.item_mine_history, LAYOUT_ITEMMINEHISTORY);
    layoutIds.put(R.layout.item_more_album_head, LAYOUT_ITEMMOREALBUMHEAD);
    layoutIds.put(R.layout.item_my_asset, LAYOUT_ITEMMYASSET);
    layoutIds.put(R.layout.item_my_asset_footer, LAYOUT_ITEMMYASSETFOOTER);
    layoutIds.put(R.layout.item_my_asset_head, LAYOUT_ITEMMYASSETHEAD);
    layoutIds.put(R.layout.item_my_authorized_bar, LAYOUT_ITEMMYAUTHORIZEDBAR);
    layoutIds.put(R.layout.item_my_authorized_score, LAYOUT_ITEMMYAUTHORIZEDSCORE);
    layoutIds.put(R.layout.item_my_coupon, LAYOUT_ITEMMYCOUPON);
    layoutIds.put(R.layout.item_my_course, LAYOUT_ITEMMYCOURSE);
    layoutIds.put(R.layout.item_my_expired_score, LAYOUT_ITEMMYEXPIREDSCORE);
    layoutIds.put(R.layout.item_my_order, LAYOUT_ITEMMYORDER);
    layoutIds.put(R.layout.item_new_my_coupon, LAYOUT_ITEMNEWMYCOUPON);
    layoutIds.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    layoutIds.put(R.layout.item_playlist, LAYOUT_ITEMPLAYLIST);
    layoutIds.put(R.layout.item_post_line, LAYOUT_ITEMPOSTLINE);
    layoutIds.put(R.layout.item_produce_choose_knowledge_bar, LAYOUT_ITEMPRODUCECHOOSEKNOWLEDGEBAR);
    layoutIds.put(R.layout.item_produce_choose_knowledge_chip, LAYOUT_ITEMPRODUCECHOOSEKNOWLEDGECHIP);
    layoutIds.put(R.layout.item_produce_choose_knowledge_chips, LAYOUT_ITEMPRODUCECHOOSEKNOWLEDGECHIPS);
    layoutIds.put(R.layout.item_produce_course, LAYOUT_ITEMPRODUCECOURSE);
    layoutIds.put(R.layout.item_produce_crop, LAYOUT_ITEMPRODUCECROP);
    layoutIds.put(R.layout.item_produce_edit_gist_bar, LAYOUT_ITEMPRODUCEEDITGISTBAR);
    layoutIds.put(R.layout.item_produce_edit_gist_empty, LAYOUT_ITEMPRODUCEEDITGISTEMPTY);
    layoutIds.put(R.layout.item_produce_edit_gist_head, LAYOUT_ITEMPRODUCEEDITGISTHEAD);
    layoutIds.put(R.layout.item_produce_edit_gist_video, LAYOUT_ITEMPRODUCEEDITGISTVIDEO);
    layoutIds.put(R.layout.item_score_buy_count, LAYOUT_ITEMSCOREBUYCOUNT);
    layoutIds.put(R.layout.item_score_buy_head, LAYOUT_ITEMSCOREBUYHEAD);
    layoutIds.put(R.layout.item_score_buy_payment, LAYOUT_ITEMSCOREBUYPAYMENT);
    layoutIds.put(R.layout.item_score_buy_selection, LAYOUT_ITEMSCOREBUYSELECTION);
    layoutIds.put(R.layout.item_score_buy_selections, LAYOUT_ITEMSCOREBUYSELECTIONS);
    layoutIds.put(R.layout.item_score_line, LAYOUT_ITEMSCORELINE);
    layoutIds.put(R.layout.item_score_line_no_corner, LAYOUT_ITEMSCORELINENOCORNER);
    layoutIds.put(R.layout.item_score_pos_line, LAYOUT_ITEMSCOREPOSLINE);
    layoutIds.put(R.layout.item_search_hint_line, LAYOUT_ITEMSEARCHHINTLINE);
    layoutIds.put(R.layout.item_search_keyword, LAYOUT_ITEMSEARCHKEYWORD);
    layoutIds.put(R.layout.item_search_keyword_bar_history, LAYOUT_ITEMSEARCHKEYWORDBARHISTORY);
    layoutIds.put(R.layout.item_search_keyword_bar_recommend, LAYOUT_ITEMSEARCHKEYWORDBARRECOMMEND);
    layoutIds.put(R.layout.item_search_keyword_history, LAYOUT_ITEMSEARCHKEYWORDHISTORY);
    layoutIds.put(R.layout.item_search_keyword_rank, LAYOUT_ITEMSEARCHKEYWORDRANK);
    layoutIds.put(R.layout.item_search_multiple_bar, LAYOUT_ITEMSEARCHMULTIPLEBAR);
    layoutIds.put(R.layout.item_search_multiple_empty, LAYOUT_ITEMSEARCHMULTIPLEEMPTY);
    layoutIds.put(R.layout.item_search_multiple_line, LAYOUT_ITEMSEARCHMULTIPLELINE);
    layoutIds.put(R.layout.item_search_multiple_more, LAYOUT_ITEMSEARCHMULTIPLEMORE);
    layoutIds.put(R.layout.item_search_result_bar, LAYOUT_ITEMSEARCHRESULTBAR);
    layoutIds.put(R.layout.item_search_result_course, LAYOUT_ITEMSEARCHRESULTCOURSE);
    layoutIds.put(R.layout.item_search_result_instrument, LAYOUT_ITEMSEARCHRESULTINSTRUMENT);
    layoutIds.put(R.layout.item_search_result_user, LAYOUT_ITEMSEARCHRESULTUSER);
    layoutIds.put(R.layout.item_seek, LAYOUT_ITEMSEEK);
    layoutIds.put(R.layout.item_seek_detail, LAYOUT_ITEMSEEKDETAIL);
    layoutIds.put(R.layout.item_seek_face, LAYOUT_ITEMSEEKFACE);
    layoutIds.put(R.layout.item_seek_face_more, LAYOUT_ITEMSEEKFACEMORE);
    layoutIds.put(R.layout.item_seek_option_type, LAYOUT_ITEMSEEKOPTIONTYPE);
    layoutIds.put(R.layout.item_seek_total, LAYOUT_ITEMSEEKTOTAL);
    layoutIds.put(R.layout.item_select_instrument, LAYOUT_ITEMSELECTINSTRUMENT);
    layoutIds.put(R.layout.item_single_course_player, LAYOUT_ITEMSINGLECOURSEPLAYER);
    layoutIds.put(R.layout.item_single_course_player_bar, LAYOUT_ITEMSINGLECOURSEPLAYERBAR);
    layoutIds.put(R.layout.item_single_course_player_head, LAYOUT_ITEMSINGLECOURSEPLAYERHEAD);
    layoutIds.put(R.layout.item_teach, LAYOUT_ITEMTEACH);
    layoutIds.put(R.layout.item_teach_player_knowledge, LAYOUT_ITEMTEACHPLAYERKNOWLEDGE);
    layoutIds.put(R.layout.item_teach_player_relative_knowledge, LAYOUT_ITEMTEACHPLAYERRELATIVEKNOWLEDGE);
    layoutIds.put(R.layout.item_upload_score, LAYOUT_ITEMUPLOADSCORE);
    layoutIds.put(R.layout.item_upload_score_add, LAYOUT_ITEMUPLOADSCOREADD);
    layoutIds.put(R.layout.layout_ai_player_rhythm_adjust, LAYOUT_LAYOUTAIPLAYERRHYTHMADJUST);
    layoutIds.put(R.layout.layout_ai_player_transposition, LAYOUT_LAYOUTAIPLAYERTRANSPOSITION);
    layoutIds.put(R.layout.layout_course_share_promote, LAYOUT_LAYOUTCOURSESHAREPROMOTE);
    layoutIds.put(R.layout.layout_course_share_promote_bar, LAYOUT_LAYOUTCOURSESHAREPROMOTEBAR);
    layoutIds.put(R.layout.layout_item_customized_rank_view, LAYOUT_LAYOUTITEMCUSTOMIZEDRANKVIEW);
    layoutIds.put(R.layout.layout_list, LAYOUT_LAYOUTLIST);
    layoutIds.put(R.layout.layout_refreshable_list_toolbar_light, LAYOUT_LAYOUTREFRESHABLELISTTOOLBARLIGHT);
    // A single entry serves both the default and the landscape versions of
    // layout_score_scroll_bottom, because both share one R.layout id. The two variants are told
    // apart later, by the tag on the inflated root.
    layoutIds.put(R.layout.layout_score_scroll_bottom, LAYOUT_LAYOUTSCORESCROLLBOTTOM);
    layoutIds.put(R.layout.layout_state_list, LAYOUT_LAYOUTSTATELIST);
    layoutIds.put(R.layout.main_course_fragment, LAYOUT_MAINCOURSEFRAGMENT);
    layoutIds.put(R.layout.main_discover_fragment, LAYOUT_MAINDISCOVERFRAGMENT);
    layoutIds.put(R.layout.main_home_fragment, LAYOUT_MAINHOMEFRAGMENT);
    layoutIds.put(R.layout.main_home_rank, LAYOUT_MAINHOMERANK);
    layoutIds.put(R.layout.main_set_fragment, LAYOUT_MAINSETFRAGMENT);
    layoutIds.put(R.layout.main_song_fragment, LAYOUT_MAINSONGFRAGMENT);
    layoutIds.put(R.layout.main_today_activity, LAYOUT_MAINTODAYACTIVITY);
    layoutIds.put(R.layout.main_today_fragment, LAYOUT_MAINTODAYFRAGMENT);
    layoutIds.put(R.layout.page_teach_player_info, LAYOUT_PAGETEACHPLAYERINFO);
    // Put last with the highest value, 283; if the same resource id were put twice, SparseIntArray
    // would keep only the later value.
    layoutIds.put(R.layout.button_panel, LAYOUT_BUTTONPANEL);
  }

  /**
   * Returns a one-element list holding a new instance of the base-adapters mapper from the
   * androidx data-binding library, so the runtime registers that library's mapper alongside this
   * one. The ArrayList is created with capacity 1 to match that single entry.
   */
  @SuppressWarnings("unchecked")
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance is created on each call; the list returned carries no state shared with
    // this mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Entry point for a layout whose root is a single view. It returns null for a layout id with no
   * entry in layoutIds and throws RuntimeException for a known layout whose root has no tag. It
   * otherwise returns whatever the selected group method gives: a binding when the tag matches, an
   * IllegalArgumentException when it does not.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = 0;
    // SparseIntArray.get yields 0 for an R.layout id with no entry, such as a layout without
    // data-binding markup. That 0 skips both the tag read and the dispatch below.
    localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only from the view passed in. The group methods compare it with
      // String.equals against literal texts, so a tag that is not a String never matches and is
      // reported as invalid.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag fails here, before any group is chosen, with RuntimeException. This keeps
        // it separate from a tag with the wrong text, which the group methods report as
        // IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // each group method handles 50 consecutive layout ids, starting at 1
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: local id 120 gives (120 - 1) / 50 = 119 / 50 = 2, so case 2 calls
      // createBindingsGroup3. With 283 as the highest id, case 5 is the last index ever reached.
      switch(methodIndex) {
        case 0: {
          // Each group method receives the original component and view unchanged. The component is
          // handed on to the binding constructor, so what the caller supplies reaches the binding.
          return createBindingsGroup1(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingsGroup2(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return createBindingsGroup3(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return createBindingsGroup4(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return createBindingsGroup5(component, view, localizedLayoutId, tag);
        }
        case 5: {
          // Ids 251 to 283 end up here, 33 in all, including the two out-of-order constants 282
          // and 283.
          return createBindingsGroup6(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the resource id has no entry in layoutIds, or when an index has no case. A null
    // from a group method is returned directly by the case above, not through this line.
    return null;
  }

  /**
   * Handles local ids 1 to 50. Each case accepts exactly one tag text, the folder "layout/" plus
   * the file name plus "_0", and constructs one binding class from the component and root view.
   * Any other tag throws IllegalArgumentException naming the layout and the tag received, so a
   * root inflated from the wrong file is reported instead of bound to the wrong class.
   */
  private ViewDataBinding createBindingsGroup1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 1. This binding class is named with its full package here, since it is not among the
      // imports at the top of the file.
      case  LAYOUT_ACTIVITYAIPLAYER: {
        if ("layout/activity_ai_player_0".equals(tag)) {
          return new cn.renneno.music.binding.AiPlayerPanelBinding(component, view);
        }
        // The message appends the received tag through string concatenation; a null tag never gets
        // here because getDataBinder rejects it first, and any non-String tag prints through its
        // toString.
        throw new IllegalArgumentException("The tag for activity_ai_player is invalid. Received: " + tag);
      }
      // Id 2, index (2 - 1) / 50 = 0. Its tag differs from those of the other activity_auth
      // layouts only after the shared prefix; equals compares the whole text, so a shared prefix
      // never counts as a match.
      case  LAYOUT_ACTIVITYAUTHENTERPHONE: {
        if ("layout/activity_auth_enter_phone_0".equals(tag)) {
          return new PlusAmountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_enter_phone is invalid. Received: " + tag);
      }
      // Id 3. A root carrying the tag of id 2 or id 4 does not fall through to those cases; it
      // throws below with that tag in the message.
      case  LAYOUT_ACTIVITYAUTHLOGIN: {
        if ("layout/activity_auth_login_0".equals(tag)) {
          return new AuthLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_login is invalid. Received: " + tag);
      }
      // Id 4, still index 0. Each case body either returns or throws, so control never falls into
      // the next case.
      case  LAYOUT_ACTIVITYAUTHRESET: {
        if ("layout/activity_auth_reset_0".equals(tag)) {
          return new FormToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_reset is invalid. Received: " + tag);
      }
      // Id 5. The check runs once per getDataBinder call; nothing is cached, so every call with a
      // matching tag constructs a new binding object.
      case  LAYOUT_ACTIVITYAUTHVERIFYCODE: {
        if ("layout/activity_auth_verify_code_0".equals(tag)) {
          return new ToolbarBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_verify_code is invalid. Received: " + tag);
      }
      // Id 6, index 5 / 50 = 0. The component argument may be whatever the caller passed; this
      // method passes it on unchanged.
      case  LAYOUT_ACTIVITYBALANCERECHARGE: {
        if ("layout/activity_balance_recharge_0".equals(tag)) {
          return new PayAmountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_balance_recharge is invalid. Received: " + tag);
      }
      // Id 7. The four activity_confirm_order tags (ids 7 to 10) share a prefix, but equals on the
      // full text keeps each one bound only to its own class.
      case  LAYOUT_ACTIVITYCONFIRMORDER: {
        if ("layout/activity_confirm_order_0".equals(tag)) {
          return new ConfirmOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
      }
      // Id 8. Only the tag text ending in "_score_0" is accepted; the plain activity_confirm_order
      // tag belongs to id 7 and would throw here.
      case  LAYOUT_ACTIVITYCONFIRMORDERSCORE: {
        if ("layout/activity_confirm_order_score_0".equals(tag)) {
          return new ActivityConfirmOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_order_score is invalid. Received: " + tag);
      }
      // Id 9, (9 - 1) / 50 = 0. Note that id 25, activity_new_confirm_order_svip, is a separate
      // case with its own tag and class.
      case  LAYOUT_ACTIVITYCONFIRMORDERSVIP: {
        if ("layout/activity_confirm_order_svip_0".equals(tag)) {
          return new ConfirmOrderBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_order_svip is invalid. Received: " + tag);
      }
      // Id 10, the last of the activity_confirm_order group; a mismatched tag is reported with the
      // text "activity_confirm_order_vip" so the failing layout can be identified.
      case  LAYOUT_ACTIVITYCONFIRMORDERVIP: {
        if ("layout/activity_confirm_order_vip_0".equals(tag)) {
          return new ConfirmOrderBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_order_vip is invalid. Received: " + tag);
      }
      // Id 11. Reached only when layoutIds maps activity_confirm_recharge_score to 11, which the
      // static block does.
      case  LAYOUT_ACTIVITYCONFIRMRECHARGESCORE: {
        if ("layout/activity_confirm_recharge_score_0".equals(tag)) {
          return new CheckableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_recharge_score is invalid. Received: " + tag);
      }
      // Id 12, index 11 / 50 = 0. Only a root tagged "layout/activity_contact_0" is bound here.
      case  LAYOUT_ACTIVITYCONTACT: {
        if ("layout/activity_contact_0".equals(tag)) {
          return new ContactItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
      }
      // Id 13. Only the default "layout/" folder tag is accepted; a variant of this layout tagged
      // from another resource folder would throw.
      case  LAYOUT_ACTIVITYCOURSECUSTOMIZED: {
        if ("layout/activity_course_customized_0".equals(tag)) {
          return new CourseInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_customized is invalid. Received: " + tag);
      }
      // Id 14. The check depends on the exact tag text, so renaming the layout file changes the
      // tag and requires this literal to change with it.
      case  LAYOUT_ACTIVITYCOURSEFILTER: {
        if ("layout/activity_course_filter_0".equals(tag)) {
          return new CourseFilterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_filter is invalid. Received: " + tag);
      }
      // Id 15. The tag of activity_detail_album_v2 (id 16) starts with the same text as this
      // one's, yet it does not match here because equals compares the whole string.
      case  LAYOUT_ACTIVITYDETAILALBUM: {
        if ("layout/activity_detail_album_0".equals(tag)) {
          return new AlbumDetailActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_album is invalid. Received: " + tag);
      }
      // Id 16, (16 - 1) / 50 = 0. The "_v2" part belongs to the file name, so the tag ends in
      // "_v2_0".
      case  LAYOUT_ACTIVITYDETAILALBUMV2: {
        if ("layout/activity_detail_album_v2_0".equals(tag)) {
          return new ActivityDetailAlbumV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_album_v2 is invalid. Received: " + tag);
      }
      // Id 17. The binding object is returned directly; this method keeps no reference to it.
      case  LAYOUT_ACTIVITYDETAILCOURSE: {
        if ("layout/activity_detail_course_0".equals(tag)) {
          return new DetailCourseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_course is invalid. Received: " + tag);
      }
      // Id 18. The single-detail activity layouts at ids 18 and 19 differ only by "course" in the
      // file name, and each case checks its full tag.
      case  LAYOUT_ACTIVITYDETAILSINGLE: {
        if ("layout/activity_detail_single_0".equals(tag)) {
          return new DetailSingleBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_single is invalid. Received: " + tag);
      }
      // Id 19, index 18 / 50 = 0. Its file name is activity_detail_singlecourse, with no
      // underscore before "course", and the literal reflects that.
      case  LAYOUT_ACTIVITYDETAILSINGLECOURSE: {
        if ("layout/activity_detail_singlecourse_0".equals(tag)) {
          return new CourseDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_singlecourse is invalid. Received: " + tag);
      }
      // Id 20. A tag of the wrong type or text ends in the IllegalArgumentException below rather
      // than a null return.
      case  LAYOUT_ACTIVITYGUITARALBUMLIST: {
        if ("layout/activity_guitar_album_list_0".equals(tag)) {
          return new ToolbarLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guitar_album_list is invalid. Received: " + tag);
      }
      // Id 21. The only outcomes are a new binding or an exception; null never comes back from a
      // case that has a label.
      case  LAYOUT_ACTIVITYMORESCORELIST: {
        if ("layout/activity_more_score_list_0".equals(tag)) {
          return new MainTabsBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_score_list is invalid. Received: " + tag);
      }
      // Id 22, (22 - 1) / 50 = 0. The view passed in must be the layout's root, since that is the
      // view whose tag getDataBinder read.
      case  LAYOUT_ACTIVITYMYASSET: {
        if ("layout/activity_my_asset_0".equals(tag)) {
          return new MainListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_asset is invalid. Received: " + tag);
      }
      // Id 23. The same tag-text rule applies here as for every other case in this group.
      case  LAYOUT_ACTIVITYMYINVITE: {
        if ("layout/activity_my_invite_0".equals(tag)) {
          return new InviteShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_invite is invalid. Received: " + tag);
      }
      // Id 24. A matching root is bound once per call; calling again with the same view builds a
      // second binding object for it.
      case  LAYOUT_ACTIVITYMYSCORE: {
        if ("layout/activity_my_score_0".equals(tag)) {
          return new TabPagerContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_score is invalid. Received: " + tag);
      }
      // Id 25, index 24 / 50 = 0. Its tag adds "new_" before the rest of the svip order name and
      // cannot be confused with the tag of id 9.
      case  LAYOUT_ACTIVITYNEWCONFIRMORDERSVIP: {
        if ("layout/activity_new_confirm_order_svip_0".equals(tag)) {
          return new VipPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_confirm_order_svip is invalid. Received: " + tag);
      }
      // Id 26. The tag of id 27, activity_pay_success_first, extends this one, but the full-text
      // comparison keeps them apart.
      case  LAYOUT_ACTIVITYPAYSUCCESS: {
        if ("layout/activity_pay_success_0".equals(tag)) {
          return new CourseShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_success is invalid. Received: " + tag);
      }
      // Id 27. Only the tag text with "_first_0" at the end is accepted here.
      case  LAYOUT_ACTIVITYPAYSUCCESSFIRST: {
        if ("layout/activity_pay_success_first_0".equals(tag)) {
          return new ContactItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_success_first is invalid. Received: " + tag);
      }
      // Id 28, (28 - 1) / 50 = 0. The "vip" sits inside the name (activity_pay_vip_success), so
      // its tag does not share the prefix of ids 26 and 27.
      case  LAYOUT_ACTIVITYPAYVIPSUCCESS: {
        if ("layout/activity_pay_vip_success_0".equals(tag)) {
          return new ContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_vip_success is invalid. Received: " + tag);
      }
      // Id 29. Compare id 74, fragment_personal, which has a different tag and is handled in group
      // 2.
      case  LAYOUT_ACTIVITYPERSONAL: {
        if ("layout/activity_personal_0".equals(tag)) {
          return new ActivityPersonalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
      }
      // Id 30. Only the tag "layout/activity_playlist_0" is accepted; item_playlist has its own
      // case at id 216.
      case  LAYOUT_ACTIVITYPLAYLIST: {
        if ("layout/activity_playlist_0".equals(tag)) {
          return new MainPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_playlist is invalid. Received: " + tag);
      }
      // Id 31, index 30 / 50 = 0.
      case  LAYOUT_ACTIVITYPRODUCELIST: {
        if ("layout/activity_produce_list_0".equals(tag)) {
          return new CourseCountBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_produce_list is invalid. Received: " + tag);
      }
      // Id 32. A root inflated from item_customized_rank_list or main_home_rank carries a
      // different tag and throws here if passed with this layout id.
      case  LAYOUT_ACTIVITYRANKLIST: {
        if ("layout/activity_rank_list_0".equals(tag)) {
          return new RankListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rank_list is invalid. Received: " + tag);
      }
      // Id 33. The layout id and the tag have to agree; a caller that passes the resource id of
      // one layout with the root of another gets the exception below.
      case  LAYOUT_ACTIVITYRECENTLYMORELIST: {
        if ("layout/activity_recently_more_list_0".equals(tag)) {
          return new RecentlyMoreBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recently_more_list is invalid. Received: " + tag);
      }
      // Id 34, (34 - 1) / 50 = 0. Not related to layout_score_scroll_bottom (id 271) as far as
      // dispatch goes; the two are separate cases in separate groups.
      case  LAYOUT_ACTIVITYSCORESCROLL: {
        if ("layout/activity_score_scroll_0".equals(tag)) {
          return new PlayerBottomBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_score_scroll is invalid. Received: " + tag);
      }
      // Id 35. Each search item layout has its own case in group 5; only the activity_search tag
      // is accepted here.
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new PlayerToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      // Id 36. The text "seek_list" appears only in this tag; item_seek (id 249) is matched
      // elsewhere.
      case  LAYOUT_ACTIVITYSEEKLIST: {
        if ("layout/activity_seek_list_0".equals(tag)) {
          return new SortListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_seek_list is invalid. Received: " + tag);
      }
      // Id 37, (37 - 1) / 50 = 0. The two activity_setting layouts, ids 37 and 38, are matched by
      // their full tags.
      case  LAYOUT_ACTIVITYSETTINGACCOUNT: {
        if ("layout/activity_setting_account_0".equals(tag)) {
          return new UserAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_account is invalid. Received: " + tag);
      }
      // Id 38. Only the "_profile_0" ending is accepted here.
      case  LAYOUT_ACTIVITYSETTINGPROFILE: {
        if ("layout/activity_setting_profile_0".equals(tag)) {
          return new UserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_profile is invalid. Received: " + tag);
      }
      // Id 39. The item_teach layouts in group 6 (ids 259 to 261) carry their own tags and never
      // reach this case.
      case  LAYOUT_ACTIVITYTEACH: {
        if ("layout/activity_teach_0".equals(tag)) {
          return new UnitDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teach is invalid. Received: " + tag);
      }
      // Id 40, index 39 / 50 = 0.
      case  LAYOUT_ACTIVITYTUNER: {
        if ("layout/activity_tuner_0".equals(tag)) {
          return new LessonFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tuner is invalid. Received: " + tag);
      }
      // Id 41. Each case body returns or throws, so the single switch yields exactly one result
      // per call.
      case  LAYOUT_ACTIVITYUKULELELIST: {
        if ("layout/activity_ukulele_list_0".equals(tag)) {
          return new MainTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ukulele_list is invalid. Received: " + tag);
      }
      // Id 42, the last activity layout. Dialog layouts follow from id 43.
      case  LAYOUT_ACTIVITYUNREGISTERVERIFYCODE: {
        if ("layout/activity_unregister_verify_code_0".equals(tag)) {
          return new ToolbarTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unregister_verify_code is invalid. Received: " + tag);
      }
      // Id 43, (43 - 1) / 50 = 0, the first dialog layout handled in group 1.
      case  LAYOUT_DIALOGADVERTISING: {
        if ("layout/dialog_advertising_0".equals(tag)) {
          return new IconTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_advertising is invalid. Received: " + tag);
      }
      // Id 44. A mismatched tag is reported with the name dialog_ai_player_try_vip_purchase, so
      // the error points at the file expected.
      case  LAYOUT_DIALOGAIPLAYERTRYVIPPURCHASE: {
        if ("layout/dialog_ai_player_try_vip_purchase_0".equals(tag)) {
          return new ImageUrlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ai_player_try_vip_purchase is invalid. Received: " + tag);
      }
      // Id 45. The tag for dialog_alert_image_res (id 46) extends this one and still does not
      // match here.
      case  LAYOUT_DIALOGALERTIMAGE: {
        if ("layout/dialog_alert_image_0".equals(tag)) {
          return new ToggleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_alert_image is invalid. Received: " + tag);
      }
      // Id 46, index 45 / 50 = 0. Only the tag ending in "_res_0" is accepted.
      case  LAYOUT_DIALOGALERTIMAGERES: {
        if ("layout/dialog_alert_image_res_0".equals(tag)) {
          return new ToggleVisibilityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_alert_image_res is invalid. Received: " + tag);
      }
      // Id 47. The two dialog_balance layouts, ids 47 and 48, are matched on their full names.
      case  LAYOUT_DIALOGBALANCELACK: {
        if ("layout/dialog_balance_lack_0".equals(tag)) {
          return new ItemTitleInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_balance_lack is invalid. Received: " + tag);
      }
      // Id 48. As with every case here, a null tag cannot reach this check.
      case  LAYOUT_DIALOGBALANCEPAYCONFIRM: {
        if ("layout/dialog_balance_pay_confirm_0".equals(tag)) {
          return new TitleInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_balance_pay_confirm is invalid. Received: " + tag);
      }
      // Id 49, (49 - 1) / 50 = 0.
      case  LAYOUT_DIALOGBECOMEMUSICPERSON: {
        if ("layout/dialog_become_music_person_0".equals(tag)) {
          return new HeaderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_become_music_person is invalid. Received: " + tag);
      }
      // Id 50, the last label this method handles; 51 would already go to group 2.
      case  LAYOUT_DIALOGCOUPONSUCCESS: {
        if ("layout/dialog_coupon_success_0".equals(tag)) {
          return new CouponItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_coupon_success is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends only ids 1 to 50 here, and each of them has a label above, so this line
    // is not reached through that path.
    return null;
  }

  /**
   * Handles local ids 51 to 100, with the same tag rule as group 1: one accepted tag per case, a
   * new binding on a match, IllegalArgumentException naming the layout and the received tag on a
   * mismatch. Here the dialogs end, and the fragment and first item layouts follow.
   */
  private ViewDataBinding createBindingsGroup2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 51, (51 - 1) / 50 = 1. The first label of this group, in the same dialog series as the
      // group 1 cases.
      case  LAYOUT_DIALOGCOURSESHAREINTRO: {
        if ("layout/dialog_course_share_intro_0".equals(tag)) {
          return new ProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_course_share_intro is invalid. Received: " + tag);
      }
      // Id 52. The tag of dialog_course_share_intro (id 51) shares the "dialog_course_share_"
      // prefix, but the full-text comparison separates them.
      case  LAYOUT_DIALOGCOURSESHAREPROMOTE: {
        if ("layout/dialog_course_share_promote_0".equals(tag)) {
          return new DialogCourseSharePromoteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_course_share_promote is invalid. Received: " + tag);
      }
      // Id 53, index 52 / 50 = 1.
      case  LAYOUT_DIALOGDETAILCOURSESERVICE: {
        if ("layout/dialog_detail_course_service_0".equals(tag)) {
          return new TitleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_detail_course_service is invalid. Received: " + tag);
      }
      // Id 54. The dialog_detail_single layouts at ids 54 to 56 each check their own complete tag.
      case  LAYOUT_DIALOGDETAILSINGLECOMMENT: {
        if ("layout/dialog_detail_single_comment_0".equals(tag)) {
          return new InputDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_detail_single_comment is invalid. Received: " + tag);
      }
      // Id 55. Only the "_invite_0" ending is accepted for this layout id.
      case  LAYOUT_DIALOGDETAILSINGLEINVITE: {
        if ("layout/dialog_detail_single_invite_0".equals(tag)) {
          return new IntroOperaDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_detail_single_invite is invalid. Received: " + tag);
      }
      // Id 56, (56 - 1) / 50 = 1.
      case  LAYOUT_DIALOGDETAILSINGLEUNFOLLOW: {
        if ("layout/dialog_detail_single_unfollow_0".equals(tag)) {
          return new InfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_detail_single_unfollow is invalid. Received: " + tag);
      }
      // Id 57. The two dialog_download layouts, ids 57 and 58, are matched by full name.
      case  LAYOUT_DIALOGDOWNLOADMORE: {
        if ("layout/dialog_download_more_0".equals(tag)) {
          return new SectionHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download_more is invalid. Received: " + tag);
      }
      // Id 58. A root whose tag belongs to dialog_download_more is rejected here with its own tag
      // in the message.
      case  LAYOUT_DIALOGDOWNLOADSEND: {
        if ("layout/dialog_download_send_0".equals(tag)) {
          return new SettingsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download_send is invalid. Received: " + tag);
      }
      // Id 59, index 58 / 50 = 1.
      case  LAYOUT_DIALOGMYAUTHORIZEDCERTIFICATE: {
        if ("layout/dialog_my_authorized_certificate_0".equals(tag)) {
          return new CertificateBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_my_authorized_certificate is invalid. Received: " + tag);
      }
      // Id 60. Only a root tagged for dialog_my_order_more is bound; item_my_order has a separate
      // case at id 213.
      case  LAYOUT_DIALOGMYORDERMORE: {
        if ("layout/dialog_my_order_more_0".equals(tag)) {
          return new OrderItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_my_order_more is invalid. Received: " + tag);
      }
      // Id 61. The exception text names dialog_privacy and includes whatever tag was received.
      case  LAYOUT_DIALOGPRIVACY: {
        if ("layout/dialog_privacy_0".equals(tag)) {
          return new WebLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
      }
      // Id 62, (62 - 1) / 50 = 1. dialog_produce_more and dialog_produce_video (id 63) are told
      // apart by their full tags.
      case  LAYOUT_DIALOGPRODUCEMORE: {
        if ("layout/dialog_produce_more_0".equals(tag)) {
          return new ProduceCourseItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_produce_more is invalid. Received: " + tag);
      }
      // Id 63.
      case  LAYOUT_DIALOGPRODUCEVIDEO: {
        if ("layout/dialog_produce_video_0".equals(tag)) {
          return new ItemTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_produce_video is invalid. Received: " + tag);
      }
      // Id 64. One tag, one class; no fallback to another binding on mismatch.
      case  LAYOUT_DIALOGSCORESUGGEST: {
        if ("layout/dialog_score_suggest_0".equals(tag)) {
          return new SongInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_score_suggest is invalid. Received: " + tag);
      }
      // Id 65, index 64 / 50 = 1.
      case  LAYOUT_DIALOGSENDSCORE: {
        if ("layout/dialog_send_score_0".equals(tag)) {
          return new DialogSendScoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_send_score is invalid. Received: " + tag);
      }
      // Id 66. dialog_detail_single_comment (id 54) and this dialog_single_comment are different
      // files with different tags.
      case  LAYOUT_DIALOGSINGLECOMMENT: {
        if ("layout/dialog_single_comment_0".equals(tag)) {
          return new SearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_single_comment is invalid. Received: " + tag);
      }
      // Id 67.
      case  LAYOUT_DIALOGSINGLEREPORT: {
        if ("layout/dialog_single_report_0".equals(tag)) {
          return new TitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_single_report is invalid. Received: " + tag);
      }
      // Id 68, (68 - 1) / 50 = 1.
      case  LAYOUT_DIALOGTEACHCOMPLETE: {
        if ("layout/dialog_teach_complete_0".equals(tag)) {
          return new ImageCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_teach_complete is invalid. Received: " + tag);
      }
      // Id 69. The tag names dialog_today_level; the item_main_today_level layout (id 195) is
      // matched in group 4.
      case  LAYOUT_DIALOGTODAYLEVEL: {
        if ("layout/dialog_today_level_0".equals(tag)) {
          return new SectionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_today_level is invalid. Received: " + tag);
      }
      // Id 70. The file name is used exactly as it stands in the tag and in the error text.
      case  LAYOUT_DIALOGUNREGISTERCCPINAO: {
        if ("layout/dialog_unregister_ccpinao_0".equals(tag)) {
          return new ItemStatsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unregister_ccpinao is invalid. Received: " + tag);
      }
      // Id 71, index 70 / 50 = 1, the last dialog layout.
      case  LAYOUT_DIALOGUNREGISTERSUCCESS: {
        if ("layout/dialog_unregister_success_0".equals(tag)) {
          return new ConstraintTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unregister_success is invalid. Received: " + tag);
      }
      // Id 72, the first fragment layout; (72 - 1) / 50 = 1 keeps it in this group.
      case  LAYOUT_FRAGMENTMAINMINEDOWNLOAD: {
        if ("layout/fragment_main_mine_download_0".equals(tag)) {
          return new RecyclerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_mine_download is invalid. Received: " + tag);
      }
      // Id 73. Only the tag text ending in "history_0" is accepted here; the "download" tag
      // belongs to id 72.
      case  LAYOUT_FRAGMENTMAINMINEHISTORY: {
        if ("layout/fragment_main_mine_history_0".equals(tag)) {
          return new ActivityCourseListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_mine_history is invalid. Received: " + tag);
      }
      // Id 74. activity_personal (id 29) and fragment_personal_about (id 75) have distinct tags
      // and are matched in their own cases.
      case  LAYOUT_FRAGMENTPERSONAL: {
        if ("layout/fragment_personal_0".equals(tag)) {
          return new FilterChipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
      }
      // Id 75, index 74 / 50 = 1.
      case  LAYOUT_FRAGMENTPERSONALABOUT: {
        if ("layout/fragment_personal_about_0".equals(tag)) {
          return new UserInfoBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_about is invalid. Received: " + tag);
      }
      // Id 76. The four fragment_produce_edit layouts (ids 76 to 79) differ only in their last
      // word, and each case checks the full text.
      case  LAYOUT_FRAGMENTPRODUCEEDITCROWD: {
        if ("layout/fragment_produce_edit_crowd_0".equals(tag)) {
          return new AudienceEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_produce_edit_crowd is invalid. Received: " + tag);
      }
      // Id 77. item_produce_edit_gist_* in group 5 are separate layouts with their own tags.
      case  LAYOUT_FRAGMENTPRODUCEEDITGIST: {
        if ("layout/fragment_produce_edit_gist_0".equals(tag)) {
          return new RecyclerPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_produce_edit_gist is invalid. Received: " + tag);
      }
      // Id 78, (78 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTPRODUCEEDITINFO: {
        if ("layout/fragment_produce_edit_info_0".equals(tag)) {
          return new FragmentProduceEditInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_produce_edit_info is invalid. Received: " + tag);
      }
      // Id 79, the last fragment layout. The item layouts follow from id 80.
      case  LAYOUT_FRAGMENTPRODUCEEDITTARGET: {
        if ("layout/fragment_produce_edit_target_0".equals(tag)) {
          return new GoalEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_produce_edit_target is invalid. Received: " + tag);
      }
      // Id 80, index 79 / 50 = 1. item_album itself (id 282) is not in this group; its case sits
      // at the end of group 6.
      case  LAYOUT_ITEMALBUMFOLLOW: {
        if ("layout/item_album_follow_0".equals(tag)) {
          return new UserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album_follow is invalid. Received: " + tag);
      }
      // Id 81. The item_album_* layouts are matched by their full tags, so none of them matches
      // "layout/item_album_0".
      case  LAYOUT_ITEMALBUMLARGE: {
        if ("layout/item_album_large_0".equals(tag)) {
          return new AlbumItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album_large is invalid. Received: " + tag);
      }
      // Id 82.
      case  LAYOUT_ITEMALBUMLINEAR: {
        if ("layout/item_album_linear_0".equals(tag)) {
          return new AlbumItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album_linear is invalid. Received: " + tag);
      }
      // Id 83, (83 - 1) / 50 = 1.
      case  LAYOUT_ITEMALBUMSCORELINE: {
        if ("layout/item_album_score_line_0".equals(tag)) {
          return new ScoreItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album_score_line is invalid. Received: " + tag);
      }
      // Id 84.
      case  LAYOUT_ITEMALBUMSMALL: {
        if ("layout/item_album_small_0".equals(tag)) {
          return new AlbumItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album_small is invalid. Received: " + tag);
      }
      // Id 85. The tag of item_album_tag_header (id 86) extends this one and still fails the
      // full-text check here.
      case  LAYOUT_ITEMALBUMTAG: {
        if ("layout/item_album_tag_0".equals(tag)) {
          return new TypeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album_tag is invalid. Received: " + tag);
      }
      // Id 86, index 85 / 50 = 1.
      case  LAYOUT_ITEMALBUMTAGHEADER: {
        if ("layout/item_album_tag_header_0".equals(tag)) {
          return new ItemTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album_tag_header is invalid. Received: " + tag);
      }
      // Id 87. activity_balance_recharge (id 6) is a different file handled in group 1.
      case  LAYOUT_ITEMBALANCERECHARGE: {
        if ("layout/item_balance_recharge_0".equals(tag)) {
          return new ChargeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_balance_recharge is invalid. Received: " + tag);
      }
      // Id 88. item_banner_image2 (id 89) extends this tag and is handled by its own case.
      case  LAYOUT_ITEMBANNERIMAGE: {
        if ("layout/item_banner_image_0".equals(tag)) {
          return new ScoreImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner_image is invalid. Received: " + tag);
      }
      // Id 89, (89 - 1) / 50 = 1. The "2" follows the name directly, with no underscore, so the
      // tag is "item_banner_image2_0".
      case  LAYOUT_ITEMBANNERIMAGE2: {
        if ("layout/item_banner_image2_0".equals(tag)) {
          return new BannerItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner_image2 is invalid. Received: " + tag);
      }
      // Id 90. Only "layout/item_bar_0" is accepted; longer tags such as item_common_bar or
      // item_customized_bar do not match.
      case  LAYOUT_ITEMBAR: {
        if ("layout/item_bar_0".equals(tag)) {
          return new TitleBarBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bar is invalid. Received: " + tag);
      }
      // Id 91. The three item_comment_* layouts after this one (ids 92 to 94) extend its name and
      // are matched by their own full tags.
      case  LAYOUT_ITEMCOMMENT: {
        if ("layout/item_comment_0".equals(tag)) {
          return new ItemCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
      }
      // Id 92, index 91 / 50 = 1.
      case  LAYOUT_ITEMCOMMENTHEAD: {
        if ("layout/item_comment_head_0".equals(tag)) {
          return new CommentItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_head is invalid. Received: " + tag);
      }
      // Id 93.
      case  LAYOUT_ITEMCOMMENTREPLY: {
        if ("layout/item_comment_reply_0".equals(tag)) {
          return new CommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_reply is invalid. Received: " + tag);
      }
      // Id 94. Only the tag ending in "reply_head_0" is accepted; the tags of ids 92 and 93 each
      // fail here.
      case  LAYOUT_ITEMCOMMENTREPLYHEAD: {
        if ("layout/item_comment_reply_head_0".equals(tag)) {
          return new CommentReplyBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_reply_head is invalid. Received: " + tag);
      }
      // Id 95, (95 - 1) / 50 = 1.
      case  LAYOUT_ITEMCOMMONBAR: {
        if ("layout/item_common_bar_0".equals(tag)) {
          return new TitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_bar is invalid. Received: " + tag);
      }
      // Id 96.
      case  LAYOUT_ITEMCOMMONSCORELINE: {
        if ("layout/item_common_score_line_0".equals(tag)) {
          return new ScoreItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_score_line is invalid. Received: " + tag);
      }
      // Id 97. The item_confirm_order layouts run from here to id 103 and cross into group 3 at id
      // 101.
      case  LAYOUT_ITEMCONFIRMORDERSCORE: {
        if ("layout/item_confirm_order_score_0".equals(tag)) {
          return new PayBalanceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_confirm_order_score is invalid. Received: " + tag);
      }
      // Id 98, index 97 / 50 = 1. The "_title" variant at id 99 extends this tag but does not
      // match here.
      case  LAYOUT_ITEMCONFIRMORDERSVIPBUYMETHOD: {
        if ("layout/item_confirm_order_svip_buy_method_0".equals(tag)) {
          return new PayItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_confirm_order_svip_buy_method is invalid. Received: " + tag);
      }
      // Id 99.
      case  LAYOUT_ITEMCONFIRMORDERSVIPBUYMETHODTITLE: {
        if ("layout/item_confirm_order_svip_buy_method_title_0".equals(tag)) {
          return new ItemConstraintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_confirm_order_svip_buy_method_title is invalid. Received: " + tag);
      }
      // Id 100, the last label of group 2: 99 / 50 = 1. Its "_title" variant is id 101, which goes
      // to group 3.
      case  LAYOUT_ITEMCONFIRMORDERSVIPCOUPON: {
        if ("layout/item_confirm_order_svip_coupon_0".equals(tag)) {
          return new CouponItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_confirm_order_svip_coupon is invalid. Received: " + tag);
      }
    }
    // Only ids 51 to 100 are sent here, and each of them has a label above, so getDataBinder does
    // not reach this return.
    return null;
  }

  /**
   * Handles local ids 101 to 150, mostly item layouts for courses, the customized list parts and
   * the album and course detail pages. The tag rule is the same as in the other groups: exactly
   * one accepted tag per case, or IllegalArgumentException with the received tag.
   */
  private ViewDataBinding createBindingsGroup3(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 101, (101 - 1) / 50 = 2, the first label of this group, continuing the
      // item_confirm_order series from group 2.
      case  LAYOUT_ITEMCONFIRMORDERSVIPCOUPONTITLE: {
        if ("layout/item_confirm_order_svip_coupon_title_0".equals(tag)) {
          return new CountTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_confirm_order_svip_coupon_title is invalid. Received: " + tag);
      }
      // Id 102.
      case  LAYOUT_ITEMCONFIRMORDERSVIPFOOTER: {
        if ("layout/item_confirm_order_svip_footer_0".equals(tag)) {
          return new DividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_confirm_order_svip_footer is invalid. Received: " + tag);
      }
      // Id 103. It closes the item_confirm_order_svip series, which spans groups 2 and 3.
      case  LAYOUT_ITEMCONFIRMORDERSVIPHEAD: {
        if ("layout/item_confirm_order_svip_head_0".equals(tag)) {
          return new ItemTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_confirm_order_svip_head is invalid. Received: " + tag);
      }
      // Id 104, index 103 / 50 = 2.
      case  LAYOUT_ITEMCOURSEBANNER: {
        if ("layout/item_course_banner_0".equals(tag)) {
          return new ItemCourseBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_banner is invalid. Received: " + tag);
      }
      // Id 105. item_course_customized_bar (id 106) extends this tag and is matched separately.
      case  LAYOUT_ITEMCOURSECUSTOMIZED: {
        if ("layout/item_course_customized_0".equals(tag)) {
          return new CourseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_customized is invalid. Received: " + tag);
      }
      // Id 106.
      case  LAYOUT_ITEMCOURSECUSTOMIZEDBAR: {
        if ("layout/item_course_customized_bar_0".equals(tag)) {
          return new TagToggleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_customized_bar is invalid. Received: " + tag);
      }
      // Id 107, (107 - 1) / 50 = 2. activity_course_filter (id 14) is a different file in group 1.
      case  LAYOUT_ITEMCOURSEFILTER: {
        if ("layout/item_course_filter_0".equals(tag)) {
          return new SingleCourseItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_filter is invalid. Received: " + tag);
      }
      // Id 108.
      case  LAYOUT_ITEMCOURSELINE: {
        if ("layout/item_course_line_0".equals(tag)) {
          return new CourseItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_line is invalid. Received: " + tag);
      }
      // Id 109. The four item_course_player layouts (ids 109 to 112) are matched on their full
      // names.
      case  LAYOUT_ITEMCOURSEPLAYERHEAD: {
        if ("layout/item_course_player_head_0".equals(tag)) {
          return new PlayerControlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_player_head is invalid. Received: " + tag);
      }
      // Id 110, index 109 / 50 = 2.
      case  LAYOUT_ITEMCOURSEPLAYERLESSON: {
        if ("layout/item_course_player_lesson_0".equals(tag)) {
          return new LessonItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_player_lesson is invalid. Received: " + tag);
      }
      // Id 111. item_course_player_score_image (id 112) shares the prefix up to "score_" and does
      // not match here.
      case  LAYOUT_ITEMCOURSEPLAYERSCOREHEAD: {
        if ("layout/item_course_player_score_head_0".equals(tag)) {
          return new SimpleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_player_score_head is invalid. Received: " + tag);
      }
      // Id 112.
      case  LAYOUT_ITEMCOURSEPLAYERSCOREIMAGE: {
        if ("layout/item_course_player_score_image_0".equals(tag)) {
          return new ItemRoundImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_player_score_image is invalid. Received: " + tag);
      }
      // Id 113, (113 - 1) / 50 = 2. layout_course_share_promote (id 266) and
      // dialog_course_share_promote (id 52) are separate files matched elsewhere.
      case  LAYOUT_ITEMCOURSESHAREPROMOTE: {
        if ("layout/item_course_share_promote_0".equals(tag)) {
          return new ImageItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_share_promote is invalid. Received: " + tag);
      }
      // Id 114.
      case  LAYOUT_ITEMCOURSESIMPLE: {
        if ("layout/item_course_simple_0".equals(tag)) {
          return new CourseSimpleItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_simple is invalid. Received: " + tag);
      }
      // Id 115. The item_customized layouts take ids 115 to 139 within this group.
      case  LAYOUT_ITEMCUSTOMIZEDBANNER: {
        if ("layout/item_customized_banner_0".equals(tag)) {
          return new HomeAdItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_banner is invalid. Received: " + tag);
      }
      // Id 116, index 115 / 50 = 2. item_customized_bar2 (id 117) extends this tag and is checked
      // in its own case.
      case  LAYOUT_ITEMCUSTOMIZEDBAR: {
        if ("layout/item_customized_bar_0".equals(tag)) {
          return new ItemCustomizedBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_bar is invalid. Received: " + tag);
      }
      // Id 117.
      case  LAYOUT_ITEMCUSTOMIZEDBAR2: {
        if ("layout/item_customized_bar2_0".equals(tag)) {
          return new ExtraInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_bar2 is invalid. Received: " + tag);
      }
      // Id 118. The three column layouts at ids 118 to 120 differ in one digit, and equals on the
      // full text separates them.
      case  LAYOUT_ITEMCUSTOMIZEDCOL1: {
        if ("layout/item_customized_col1_0".equals(tag)) {
          return new CustomizedChildItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_col1 is invalid. Received: " + tag);
      }
      // Id 119, (119 - 1) / 50 = 2.
      case  LAYOUT_ITEMCUSTOMIZEDCOL2: {
        if ("layout/item_customized_col2_0".equals(tag)) {
          return new CustomizedChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_col2 is invalid. Received: " + tag);
      }
      // Id 120.
      case  LAYOUT_ITEMCUSTOMIZEDCOL3: {
        if ("layout/item_customized_col3_0".equals(tag)) {
          return new CustomizedChildBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_col3 is invalid. Received: " + tag);
      }
      // Id 121.
      case  LAYOUT_ITEMCUSTOMIZEDFOOTER: {
        if ("layout/item_customized_footer_0".equals(tag)) {
          return new ContainerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_footer is invalid. Received: " + tag);
      }
      // Id 122, index 121 / 50 = 2. All the gallery variants from id 123 to id 127 extend this tag
      // and fail the check here.
      case  LAYOUT_ITEMCUSTOMIZEDGALLERY: {
        if ("layout/item_customized_gallery_0".equals(tag)) {
          return new PagerIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_gallery is invalid. Received: " + tag);
      }
      // Id 123. The underscore before "2" is part of the file name, so the tag is
      // "item_customized_gallery_2_0".
      case  LAYOUT_ITEMCUSTOMIZEDGALLERY2: {
        if ("layout/item_customized_gallery_2_0".equals(tag)) {
          return new ViewPagerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_gallery_2 is invalid. Received: " + tag);
      }
      // Id 124.
      case  LAYOUT_ITEMCUSTOMIZEDGALLERYHOR1: {
        if ("layout/item_customized_gallery_hor_1_0".equals(tag)) {
          return new RecyclerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_gallery_hor_1 is invalid. Received: " + tag);
      }
      // Id 125, (125 - 1) / 50 = 2.
      case  LAYOUT_ITEMCUSTOMIZEDGALLERYHOR3: {
        if ("layout/item_customized_gallery_hor_3_0".equals(tag)) {
          return new ItemRecyclerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_gallery_hor_3 is invalid. Received: " + tag);
      }
      // Id 126.
      case  LAYOUT_ITEMCUSTOMIZEDGALLERYIMAGE: {
        if ("layout/item_customized_gallery_image_0".equals(tag)) {
          return new CustomizedChildItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_gallery_image is invalid. Received: " + tag);
      }
      // Id 127. Only the "_image_2_0" ending is accepted; the tag of id 126 is rejected.
      case  LAYOUT_ITEMCUSTOMIZEDGALLERYIMAGE2: {
        if ("layout/item_customized_gallery_image_2_0".equals(tag)) {
          return new BannerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_gallery_image_2 is invalid. Received: " + tag);
      }
      // Id 128, index 127 / 50 = 2.
      case  LAYOUT_ITEMCUSTOMIZEDHOR1ITEM: {
        if ("layout/item_customized_hor_1_item_0".equals(tag)) {
          return new ChildItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_hor_1_item is invalid. Received: " + tag);
      }
      // Id 129. The hor_1 and hor_3 item layouts (ids 128 and 129) differ by one digit and are
      // matched separately.
      case  LAYOUT_ITEMCUSTOMIZEDHOR3ITEM: {
        if ("layout/item_customized_hor_3_item_0".equals(tag)) {
          return new ItemCustomizedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_hor_3_item is invalid. Received: " + tag);
      }
      // Id 130.
      case  LAYOUT_ITEMCUSTOMIZEDICON: {
        if ("layout/item_customized_icon_0".equals(tag)) {
          return new ChildItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_icon is invalid. Received: " + tag);
      }
      // Id 131, (131 - 1) / 50 = 2.
      case  LAYOUT_ITEMCUSTOMIZEDLIST: {
        if ("layout/item_customized_list_0".equals(tag)) {
          return new RecyclerContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_list is invalid. Received: " + tag);
      }
      // Id 132. item_customized_rank_list_item (id 133) extends this tag and is rejected here.
      case  LAYOUT_ITEMCUSTOMIZEDRANKLIST: {
        if ("layout/item_customized_rank_list_0".equals(tag)) {
          return new CustomizedBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_rank_list is invalid. Received: " + tag);
      }
      // Id 133.
      case  LAYOUT_ITEMCUSTOMIZEDRANKLISTITEM: {
        if ("layout/item_customized_rank_list_item_0".equals(tag)) {
          return new ChildItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_rank_list_item is invalid. Received: " + tag);
      }
      // Id 134, index 133 / 50 = 2.
      case  LAYOUT_ITEMCUSTOMIZEDSCREEN: {
        if ("layout/item_customized_screen_0".equals(tag)) {
          return new CustomizedChildItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_screen is invalid. Received: " + tag);
      }
      // Id 135.
      case  LAYOUT_ITEMCUSTOMIZEDSCROLL: {
        if ("layout/item_customized_scroll_0".equals(tag)) {
          return new UserItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_scroll is invalid. Received: " + tag);
      }
      // Id 136.
      case  LAYOUT_ITEMCUSTOMIZEDSEARCH: {
        if ("layout/item_customized_search_0".equals(tag)) {
          return new CustomizedChildBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_search is invalid. Received: " + tag);
      }
      // Id 137, (137 - 1) / 50 = 2. The tab item and tab rank layouts (ids 138 and 139) extend
      // this tag and are matched in their own cases.
      case  LAYOUT_ITEMCUSTOMIZEDTAB: {
        if ("layout/item_customized_tab_0".equals(tag)) {
          return new TabLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_tab is invalid. Received: " + tag);
      }
      // Id 138.
      case  LAYOUT_ITEMCUSTOMIZEDTABITEM: {
        if ("layout/item_customized_tab_item_0".equals(tag)) {
          return new ItemCustomizedChildBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_tab_item is invalid. Received: " + tag);
      }
      // Id 139, the last item_customized layout in this group.
      case  LAYOUT_ITEMCUSTOMIZEDTABRANK: {
        if ("layout/item_customized_tab_rank_0".equals(tag)) {
          return new RankListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_tab_rank is invalid. Received: " + tag);
      }
      // Id 140, index 139 / 50 = 2. The item_detail_album layouts run from id 140 to id 144.
      case  LAYOUT_ITEMDETAILALBUMBAR: {
        if ("layout/item_detail_album_bar_0".equals(tag)) {
          return new AlbumDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_album_bar is invalid. Received: " + tag);
      }
      // Id 141.
      case  LAYOUT_ITEMDETAILALBUMDESC: {
        if ("layout/item_detail_album_desc_0".equals(tag)) {
          return new HtmlToggleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_album_desc is invalid. Received: " + tag);
      }
      // Id 142.
      case  LAYOUT_ITEMDETAILALBUMFANS: {
        if ("layout/item_detail_album_fans_0".equals(tag)) {
          return new UserAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_album_fans is invalid. Received: " + tag);
      }
      // Id 143, (143 - 1) / 50 = 2.
      case  LAYOUT_ITEMDETAILALBUMHEAD: {
        if ("layout/item_detail_album_head_0".equals(tag)) {
          return new AlbumDetailBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_album_head is invalid. Received: " + tag);
      }
      // Id 144.
      case  LAYOUT_ITEMDETAILALBUMSINGLE: {
        if ("layout/item_detail_album_single_0".equals(tag)) {
          return new ScoreItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_album_single is invalid. Received: " + tag);
      }
      // Id 145. The item_detail_course layouts run from here into group 4, ending at id 153.
      case  LAYOUT_ITEMDETAILCOURSEDESCRIPTION: {
        if ("layout/item_detail_course_description_0".equals(tag)) {
          return new ContentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_course_description is invalid. Received: " + tag);
      }
      // Id 146, index 145 / 50 = 2. The "_lesson" variant at id 147 extends this tag and is
      // rejected here.
      case  LAYOUT_ITEMDETAILCOURSEDIRECTORY: {
        if ("layout/item_detail_course_directory_0".equals(tag)) {
          return new ExpandLessonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_course_directory is invalid. Received: " + tag);
      }
      // Id 147.
      case  LAYOUT_ITEMDETAILCOURSEDIRECTORYLESSON: {
        if ("layout/item_detail_course_directory_lesson_0".equals(tag)) {
          return new LessonItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_course_directory_lesson is invalid. Received: " + tag);
      }
      // Id 148.
      case  LAYOUT_ITEMDETAILCOURSEINFO: {
        if ("layout/item_detail_course_info_0".equals(tag)) {
          return new DetailCourseInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_course_info is invalid. Received: " + tag);
      }
      // Id 149, (149 - 1) / 50 = 2. Its "_dialog" and "_label" variants (ids 150 and 151) sit on
      // either side of the group boundary.
      case  LAYOUT_ITEMDETAILCOURSESERVICE: {
        if ("layout/item_detail_course_service_0".equals(tag)) {
          return new ImageListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_course_service is invalid. Received: " + tag);
      }
      // Id 150, the last label of group 3: 149 / 50 = 2.
      case  LAYOUT_ITEMDETAILCOURSESERVICEDIALOG: {
        if ("layout/item_detail_course_service_dialog_0".equals(tag)) {
          return new HeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_course_service_dialog is invalid. Received: " + tag);
      }
    }
    // Ids 101 to 150 all have labels above, so getDataBinder never gets null from this line.
    return null;
  }

  /**
   * Handles local ids 151 to 200: the rest of the course detail items, the single-detail page
   * items, and the discover, today, message and download-bar items. Each case binds only when the
   * tag equals its literal and otherwise throws IllegalArgumentException with the received tag.
   */
  private ViewDataBinding createBindingsGroup4(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 151, (151 - 1) / 50 = 3. It shares the item_detail_course_service prefix with ids 149
      // and 150 but sits in a different group.
      case  LAYOUT_ITEMDETAILCOURSESERVICELABEL: {
        if ("layout/item_detail_course_service_label_0".equals(tag)) {
          return new ItemSingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_course_service_label is invalid. Received: " + tag);
      }
      // Id 152. item_detail_course_teacher_feature (id 153) extends this tag and is rejected here.
      case  LAYOUT_ITEMDETAILCOURSETEACHER: {
        if ("layout/item_detail_course_teacher_0".equals(tag)) {
          return new TeacherItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_course_teacher is invalid. Received: " + tag);
      }
      // Id 153.
      case  LAYOUT_ITEMDETAILCOURSETEACHERFEATURE: {
        if ("layout/item_detail_course_teacher_feature_0".equals(tag)) {
          return new TextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_course_teacher_feature is invalid. Received: " + tag);
      }
      // Id 154, index 153 / 50 = 3. The item_detail_single layouts span ids 154 to 181.
      case  LAYOUT_ITEMDETAILSINGLEBAR: {
        if ("layout/item_detail_single_bar_0".equals(tag)) {
          return new SingleTextBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_bar is invalid. Received: " + tag);
      }
      // Id 155.
      case  LAYOUT_ITEMDETAILSINGLECOMMENTHEAD: {
        if ("layout/item_detail_single_comment_head_0".equals(tag)) {
          return new TextItemBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_comment_head is invalid. Received: " + tag);
      }
      // Id 156. Only the "comment_more_0" ending is accepted; the head tag of id 155 is rejected.
      case  LAYOUT_ITEMDETAILSINGLECOMMENTMORE: {
        if ("layout/item_detail_single_comment_more_0".equals(tag)) {
          return new SimpleTextBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_comment_more is invalid. Received: " + tag);
      }
      // Id 157, (157 - 1) / 50 = 3. item_detail_single_course_bar_comment (id 158) extends this
      // tag and is matched separately.
      case  LAYOUT_ITEMDETAILSINGLECOURSEBAR: {
        if ("layout/item_detail_single_course_bar_0".equals(tag)) {
          return new TitleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_course_bar is invalid. Received: " + tag);
      }
      // Id 158.
      case  LAYOUT_ITEMDETAILSINGLECOURSEBARCOMMENT: {
        if ("layout/item_detail_single_course_bar_comment_0".equals(tag)) {
          return new CourseCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_course_bar_comment is invalid. Received: " + tag);
      }
      // Id 159.
      case  LAYOUT_ITEMDETAILSINGLECOURSECOMMENT: {
        if ("layout/item_detail_single_course_comment_0".equals(tag)) {
          return new EvaluateItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_course_comment is invalid. Received: " + tag);
      }
      // Id 160, index 159 / 50 = 3. The two directory layouts (ids 160 and 161) differ only in
      // their last word.
      case  LAYOUT_ITEMDETAILSINGLECOURSEDIRECTORYCONTENT: {
        if ("layout/item_detail_single_course_directory_content_0".equals(tag)) {
          return new SingleCourseTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_course_directory_content is invalid. Received: " + tag);
      }
      // Id 161.
      case  LAYOUT_ITEMDETAILSINGLECOURSEDIRECTORYTITLE: {
        if ("layout/item_detail_single_course_directory_title_0".equals(tag)) {
          return new DetailSingleCourseTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_course_directory_title is invalid. Received: " + tag);
      }
      // Id 162.
      case  LAYOUT_ITEMDETAILSINGLECOURSEFUNCTION: {
        if ("layout/item_detail_single_course_function_0".equals(tag)) {
          return new DetailSingleCourseFunctionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_course_function is invalid. Received: " + tag);
      }
      // Id 163, (163 - 1) / 50 = 3. item_detail_single_info (id 175) is a different file without
      // "course" in its name.
      case  LAYOUT_ITEMDETAILSINGLECOURSEINFO: {
        if ("layout/item_detail_single_course_info_0".equals(tag)) {
          return new SingleCourseInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_course_info is invalid. Received: " + tag);
      }
      // Id 164.
      case  LAYOUT_ITEMDETAILSINGLECOURSELINE: {
        if ("layout/item_detail_single_course_line_0".equals(tag)) {
          return new ItemLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_course_line is invalid. Received: " + tag);
      }
      // Id 165.
      case  LAYOUT_ITEMDETAILSINGLECOURSEQUESTION: {
        if ("layout/item_detail_single_course_question_0".equals(tag)) {
          return new DetailSingleCourseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_course_question is invalid. Received: " + tag);
      }
      // Id 166, index 165 / 50 = 3. item_detail_single_relative (id 179) lacks "course" and is
      // matched in its own case.
      case  LAYOUT_ITEMDETAILSINGLECOURSERELATIVE: {
        if ("layout/item_detail_single_course_relative_0".equals(tag)) {
          return new RelatedCourseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_course_relative is invalid. Received: " + tag);
      }
      // Id 167.
      case  LAYOUT_ITEMDETAILSINGLECOURSEREPLY: {
        if ("layout/item_detail_single_course_reply_0".equals(tag)) {
          return new ReplyBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_course_reply is invalid. Received: " + tag);
      }
      // Id 168.
      case  LAYOUT_ITEMDETAILSINGLECOURSESCORE: {
        if ("layout/item_detail_single_course_score_0".equals(tag)) {
          return new SingleCourseItemBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_course_score is invalid. Received: " + tag);
      }
      // Id 169, (169 - 1) / 50 = 3.
      case  LAYOUT_ITEMDETAILSINGLECOURSETEACHER: {
        if ("layout/item_detail_single_course_teacher_0".equals(tag)) {
          return new SingleCourseTeacherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_course_teacher is invalid. Received: " + tag);
      }
      // Id 170, the last item_detail_single_course layout.
      case  LAYOUT_ITEMDETAILSINGLECOURSETEXT: {
        if ("layout/item_detail_single_course_text_0".equals(tag)) {
          return new SubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_course_text is invalid. Received: " + tag);
      }
      // Id 171.
      case  LAYOUT_ITEMDETAILSINGLEEMPTYCOMMENT: {
        if ("layout/item_detail_single_empty_comment_0".equals(tag)) {
          return new IconTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_empty_comment is invalid. Received: " + tag);
      }
      // Id 172, index 171 / 50 = 3.
      case  LAYOUT_ITEMDETAILSINGLEFULLSCREEN: {
        if ("layout/item_detail_single_fullscreen_0".equals(tag)) {
          return new PhotoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_fullscreen is invalid. Received: " + tag);
      }
      // Id 173. item_detail_single_head_page (id 174) extends this tag and does not match here.
      case  LAYOUT_ITEMDETAILSINGLEHEAD: {
        if ("layout/item_detail_single_head_0".equals(tag)) {
          return new DetailSingleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_head is invalid. Received: " + tag);
      }
      // Id 174.
      case  LAYOUT_ITEMDETAILSINGLEHEADPAGE: {
        if ("layout/item_detail_single_head_page_0".equals(tag)) {
          return new ScoreImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_head_page is invalid. Received: " + tag);
      }
      // Id 175, (175 - 1) / 50 = 3. The "_v2" variant (id 176) is a separate file and case.
      case  LAYOUT_ITEMDETAILSINGLEINFO: {
        if ("layout/item_detail_single_info_0".equals(tag)) {
          return new DetailSingleInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_info is invalid. Received: " + tag);
      }
      // Id 176.
      case  LAYOUT_ITEMDETAILSINGLEINFOV2: {
        if ("layout/item_detail_single_info_v2_0".equals(tag)) {
          return new DetailSingleBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_info_v2 is invalid. Received: " + tag);
      }
      // Id 177.
      case  LAYOUT_ITEMDETAILSINGLEMORERECOMMEND: {
        if ("layout/item_detail_single_more_recommend_0".equals(tag)) {
          return new ItemDetailScoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_more_recommend is invalid. Received: " + tag);
      }
      // Id 178, index 177 / 50 = 3. The file name has "nomore" as one word, and the literal
      // matches it exactly.
      case  LAYOUT_ITEMDETAILSINGLENOMORECOMMENT: {
        if ("layout/item_detail_single_nomore_comment_0".equals(tag)) {
          return new SingleTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_nomore_comment is invalid. Received: " + tag);
      }
      // Id 179.
      case  LAYOUT_ITEMDETAILSINGLERELATIVE: {
        if ("layout/item_detail_single_relative_0".equals(tag)) {
          return new SingleCourseItemBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_relative is invalid. Received: " + tag);
      }
      // Id 180.
      case  LAYOUT_ITEMDETAILSINGLETAB: {
        if ("layout/item_detail_single_tab_0".equals(tag)) {
          return new DualCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_tab is invalid. Received: " + tag);
      }
      // Id 181, (181 - 1) / 50 = 3, the last item_detail_single layout.
      case  LAYOUT_ITEMDETAILSINGLEUPPER: {
        if ("layout/item_detail_single_upper_0".equals(tag)) {
          return new DetailSingleBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_single_upper is invalid. Received: " + tag);
      }
      // Id 182.
      case  LAYOUT_ITEMDISCOVERVIDEOFOLLOW: {
        if ("layout/item_discover_video_follow_0".equals(tag)) {
          return new VideoLikeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_video_follow is invalid. Received: " + tag);
      }
      // Id 183. The two item_evaluate layouts (ids 183 and 184) are matched by their full names.
      case  LAYOUT_ITEMEVALUATECOMMENT: {
        if ("layout/item_evaluate_comment_0".equals(tag)) {
          return new EvaluateItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_evaluate_comment is invalid. Received: " + tag);
      }
      // Id 184, index 183 / 50 = 3.
      case  LAYOUT_ITEMEVALUATEREPLY: {
        if ("layout/item_evaluate_reply_0".equals(tag)) {
          return new ReplyTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_evaluate_reply is invalid. Received: " + tag);
      }
      // Id 185. Only "layout/item_follow_0" matches; item_album_follow (id 80) and
      // item_discover_video_follow (id 182) carry longer tags.
      case  LAYOUT_ITEMFOLLOW: {
        if ("layout/item_follow_0".equals(tag)) {
          return new UserFollowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_follow is invalid. Received: " + tag);
      }
      // Id 186.
      case  LAYOUT_ITEMIMAGE: {
        if ("layout/item_image_0".equals(tag)) {
          return new CoverImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
      }
      // Id 187, (187 - 1) / 50 = 3.
      case  LAYOUT_ITEMINSTRUMENTSWITCH: {
        if ("layout/item_instrument_switch_0".equals(tag)) {
          return new CourseTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_instrument_switch is invalid. Received: " + tag);
      }
      // Id 188.
      case  LAYOUT_ITEMINTRO: {
        if ("layout/item_intro_0".equals(tag)) {
          return new RelativeIconTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_intro is invalid. Received: " + tag);
      }
      // Id 189. The file name repeats "item" and the literal keeps it as it stands.
      case  LAYOUT_ITEMLAYOUTITEMCUSTOMIZEDGALLERY2VIEW: {
        if ("layout/item_layout_item_customized_gallery_2_view_0".equals(tag)) {
          return new ScoreItemBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_item_customized_gallery_2_view is invalid. Received: " + tag);
      }
      // Id 190, index 189 / 50 = 3. layout_item_customized_rank_view (id 268) is a different file
      // with the "layout_" prefix.
      case  LAYOUT_ITEMLAYOUTITEMCUSTOMIZEDRANKVIEWITEM: {
        if ("layout/item_layout_item_customized_rank_view_item_0".equals(tag)) {
          return new CustomizedChildItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_item_customized_rank_view_item is invalid. Received: " + tag);
      }
      // Id 191.
      case  LAYOUT_ITEMLEARNREWARD: {
        if ("layout/item_learn_reward_0".equals(tag)) {
          return new H5ScoreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_learn_reward is invalid. Received: " + tag);
      }
      // Id 192. main_discover_fragment (id 274) is a separate file matched in group 6.
      case  LAYOUT_ITEMMAINDISCOVER: {
        if ("layout/item_main_discover_0".equals(tag)) {
          return new DiscoverFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_discover is invalid. Received: " + tag);
      }
      // Id 193, (193 - 1) / 50 = 3. The three item_main_today variants that follow (ids 194 to
      // 196) extend this tag and are rejected here.
      case  LAYOUT_ITEMMAINTODAY: {
        if ("layout/item_main_today_0".equals(tag)) {
          return new TodayLessonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_today is invalid. Received: " + tag);
      }
      // Id 194.
      case  LAYOUT_ITEMMAINTODAYAD: {
        if ("layout/item_main_today_ad_0".equals(tag)) {
          return new AdBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_today_ad is invalid. Received: " + tag);
      }
      // Id 195. item_main_today_next_level (id 196) contains this name but does not start with it,
      // so the tags stay distinct.
      case  LAYOUT_ITEMMAINTODAYLEVEL: {
        if ("layout/item_main_today_level_0".equals(tag)) {
          return new TodayLevelBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_today_level is invalid. Received: " + tag);
      }
      // Id 196, index 195 / 50 = 3.
      case  LAYOUT_ITEMMAINTODAYNEXTLEVEL: {
        if ("layout/item_main_today_next_level_0".equals(tag)) {
          return new TodayLevelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_today_next_level is invalid. Received: " + tag);
      }
      // Id 197. The like and comment variants (ids 198 and 199) extend this tag and are matched
      // separately.
      case  LAYOUT_ITEMMESSAGE: {
        if ("layout/item_message_0".equals(tag)) {
          return new EvaluateItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      // Id 198.
      case  LAYOUT_ITEMMESSAGECOMMENT: {
        if ("layout/item_message_comment_0".equals(tag)) {
          return new NoticeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_comment is invalid. Received: " + tag);
      }
      // Id 199, (199 - 1) / 50 = 3.
      case  LAYOUT_ITEMMESSAGELIKE: {
        if ("layout/item_message_like_0".equals(tag)) {
          return new NoticeItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_like is invalid. Received: " + tag);
      }
      // Id 200, the last label of group 4: 199 / 50 = 3. The other item_mine_download layouts
      // continue in group 5.
      case  LAYOUT_ITEMMINEDOWNLOADBAR: {
        if ("layout/item_mine_download_bar_0".equals(tag)) {
          return new TitleBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_download_bar is invalid. Received: " + tag);
      }
    }
    // Ids 151 to 200 each have a label above, so this return is not reached from getDataBinder.
    return null;
  }

  /**
   * Handles local ids 201 to 250: download and history items, asset, coupon, order and produce
   * items, the score purchase items, and the search and seek result items. The tag rule matches
   * the other groups: one literal per case, IllegalArgumentException with the received tag
   * otherwise.
   */
  private ViewDataBinding createBindingsGroup5(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 201, (201 - 1) / 50 = 4, the first label of this group.
      case  LAYOUT_ITEMMINEDOWNLOADCOMPLETE: {
        if ("layout/item_mine_download_complete_0".equals(tag)) {
          return new SongItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_download_complete is invalid. Received: " + tag);
      }
      // Id 202. The file name has "uncomplete" as one word; the "complete" tag of id 201 is
      // rejected here.
      case  LAYOUT_ITEMMINEDOWNLOADUNCOMPLETE: {
        if ("layout/item_mine_download_uncomplete_0".equals(tag)) {
          return new DownloadItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_download_uncomplete is invalid. Received: " + tag);
      }
      // Id 203.
      case  LAYOUT_ITEMMINEHISTORY: {
        if ("layout/item_mine_history_0".equals(tag)) {
          return new SubtitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_history is invalid. Received: " + tag);
      }
      // Id 204, index 203 / 50 = 4.
      case  LAYOUT_ITEMMOREALBUMHEAD: {
        if ("layout/item_more_album_head_0".equals(tag)) {
          return new MoreAlbumBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_more_album_head is invalid. Received: " + tag);
      }
      // Id 205. The footer and head variants (ids 206 and 207) extend this tag and are matched in
      // their own cases.
      case  LAYOUT_ITEMMYASSET: {
        if ("layout/item_my_asset_0".equals(tag)) {
          return new AssetHistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_asset is invalid. Received: " + tag);
      }
      // Id 206.
      case  LAYOUT_ITEMMYASSETFOOTER: {
        if ("layout/item_my_asset_footer_0".equals(tag)) {
          return new PlaceholderBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_asset_footer is invalid. Received: " + tag);
      }
      // Id 207, (207 - 1) / 50 = 4.
      case  LAYOUT_ITEMMYASSETHEAD: {
        if ("layout/item_my_asset_head_0".equals(tag)) {
          return new CheckInItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_asset_head is invalid. Received: " + tag);
      }
      // Id 208.
      case  LAYOUT_ITEMMYAUTHORIZEDBAR: {
        if ("layout/item_my_authorized_bar_0".equals(tag)) {
          return new MultiItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_authorized_bar is invalid. Received: " + tag);
      }
      // Id 209. dialog_my_authorized_certificate (id 59) is a different file in group 2.
      case  LAYOUT_ITEMMYAUTHORIZEDSCORE: {
        if ("layout/item_my_authorized_score_0".equals(tag)) {
          return new OrderItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_authorized_score is invalid. Received: " + tag);
      }
      // Id 210, index 209 / 50 = 4. item_new_my_coupon (id 214) is a different file and not a
      // variant of this tag.
      case  LAYOUT_ITEMMYCOUPON: {
        if ("layout/item_my_coupon_0".equals(tag)) {
          return new CouponItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_coupon is invalid. Received: " + tag);
      }
      // Id 211.
      case  LAYOUT_ITEMMYCOURSE: {
        if ("layout/item_my_course_0".equals(tag)) {
          return new MyCourseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_course is invalid. Received: " + tag);
      }
      // Id 212.
      case  LAYOUT_ITEMMYEXPIREDSCORE: {
        if ("layout/item_my_expired_score_0".equals(tag)) {
          return new CourseItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_expired_score is invalid. Received: " + tag);
      }
      // Id 213, (213 - 1) / 50 = 4.
      case  LAYOUT_ITEMMYORDER: {
        if ("layout/item_my_order_0".equals(tag)) {
          return new OrderDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_order is invalid. Received: " + tag);
      }
      // Id 214.
      case  LAYOUT_ITEMNEWMYCOUPON: {
        if ("layout/item_new_my_coupon_0".equals(tag)) {
          return new CouponItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_my_coupon is invalid. Received: " + tag);
      }
      // Id 215.
      case  LAYOUT_ITEMNOTIFICATION: {
        if ("layout/item_notification_0".equals(tag)) {
          return new NoticeItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
      }
      // Id 216, index 215 / 50 = 4. activity_playlist (id 30) is matched in group 1.
      case  LAYOUT_ITEMPLAYLIST: {
        if ("layout/item_playlist_0".equals(tag)) {
          return new ImageTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_playlist is invalid. Received: " + tag);
      }
      // Id 217.
      case  LAYOUT_ITEMPOSTLINE: {
        if ("layout/item_post_line_0".equals(tag)) {
          return new PostItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_line is invalid. Received: " + tag);
      }
      // Id 218. The three item_produce_choose_knowledge layouts (ids 218 to 220) differ only in
      // their last word.
      case  LAYOUT_ITEMPRODUCECHOOSEKNOWLEDGEBAR: {
        if ("layout/item_produce_choose_knowledge_bar_0".equals(tag)) {
          return new SimpleTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_produce_choose_knowledge_bar is invalid. Received: " + tag);
      }
      // Id 219, (219 - 1) / 50 = 4. Only the singular "chip_0" ending is accepted; the "chips_0"
      // tag of id 220 is rejected.
      case  LAYOUT_ITEMPRODUCECHOOSEKNOWLEDGECHIP: {
        if ("layout/item_produce_choose_knowledge_chip_0".equals(tag)) {
          return new ChipBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_produce_choose_knowledge_chip is invalid. Received: " + tag);
      }
      // Id 220.
      case  LAYOUT_ITEMPRODUCECHOOSEKNOWLEDGECHIPS: {
        if ("layout/item_produce_choose_knowledge_chips_0".equals(tag)) {
          return new ChipGroupBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_produce_choose_knowledge_chips is invalid. Received: " + tag);
      }
      // Id 221.
      case  LAYOUT_ITEMPRODUCECOURSE: {
        if ("layout/item_produce_course_0".equals(tag)) {
          return new ProduceCourseItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_produce_course is invalid. Received: " + tag);
      }
      // Id 222, index 221 / 50 = 4.
      case  LAYOUT_ITEMPRODUCECROP: {
        if ("layout/item_produce_crop_0".equals(tag)) {
          return new ImageItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_produce_crop is invalid. Received: " + tag);
      }
      // Id 223. The item_produce_edit_gist layouts run from id 223 to id 226;
      // fragment_produce_edit_gist (id 77) is a separate file in group 2.
      case  LAYOUT_ITEMPRODUCEEDITGISTBAR: {
        if ("layout/item_produce_edit_gist_bar_0".equals(tag)) {
          return new ProduceGistBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_produce_edit_gist_bar is invalid. Received: " + tag);
      }
      // Id 224.
      case  LAYOUT_ITEMPRODUCEEDITGISTEMPTY: {
        if ("layout/item_produce_edit_gist_empty_0".equals(tag)) {
          return new TitleBarBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_produce_edit_gist_empty is invalid. Received: " + tag);
      }
      // Id 225, (225 - 1) / 50 = 4.
      case  LAYOUT_ITEMPRODUCEEDITGISTHEAD: {
        if ("layout/item_produce_edit_gist_head_0".equals(tag)) {
          return new ProduceGistBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_produce_edit_gist_head is invalid. Received: " + tag);
      }
      // Id 226.
      case  LAYOUT_ITEMPRODUCEEDITGISTVIDEO: {
        if ("layout/item_produce_edit_gist_video_0".equals(tag)) {
          return new ItemProduceEditGistBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_produce_edit_gist_video is invalid. Received: " + tag);
      }
      // Id 227. The item_score_buy layouts run from id 227 to id 231.
      case  LAYOUT_ITEMSCOREBUYCOUNT: {
        if ("layout/item_score_buy_count_0".equals(tag)) {
          return new ScoreBuySelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score_buy_count is invalid. Received: " + tag);
      }
      // Id 228, index 227 / 50 = 4.
      case  LAYOUT_ITEMSCOREBUYHEAD: {
        if ("layout/item_score_buy_head_0".equals(tag)) {
          return new SingleDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score_buy_head is invalid. Received: " + tag);
      }
      // Id 229.
      case  LAYOUT_ITEMSCOREBUYPAYMENT: {
        if ("layout/item_score_buy_payment_0".equals(tag)) {
          return new PayMethodBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score_buy_payment is invalid. Received: " + tag);
      }
      // Id 230. The plural "selections" tag of id 231 extends this one and is rejected here.
      case  LAYOUT_ITEMSCOREBUYSELECTION: {
        if ("layout/item_score_buy_selection_0".equals(tag)) {
          return new ChipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score_buy_selection is invalid. Received: " + tag);
      }
      // Id 231, (231 - 1) / 50 = 4.
      case  LAYOUT_ITEMSCOREBUYSELECTIONS: {
        if ("layout/item_score_buy_selections_0".equals(tag)) {
          return new ScoreBuyBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score_buy_selections is invalid. Received: " + tag);
      }
      // Id 232. The "no_corner" variant (id 233) extends this tag and is matched separately.
      case  LAYOUT_ITEMSCORELINE: {
        if ("layout/item_score_line_0".equals(tag)) {
          return new ScoreItemBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score_line is invalid. Received: " + tag);
      }
      // Id 233.
      case  LAYOUT_ITEMSCORELINENOCORNER: {
        if ("layout/item_score_line_no_corner_0".equals(tag)) {
          return new ScoreDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score_line_no_corner is invalid. Received: " + tag);
      }
      // Id 234, index 233 / 50 = 4.
      case  LAYOUT_ITEMSCOREPOSLINE: {
        if ("layout/item_score_pos_line_0".equals(tag)) {
          return new ScoreItemBinding10(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score_pos_line is invalid. Received: " + tag);
      }
      // Id 235. The item_search layouts take ids 235 to 248 in this group.
      case  LAYOUT_ITEMSEARCHHINTLINE: {
        if ("layout/item_search_hint_line_0".equals(tag)) {
          return new TextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_hint_line is invalid. Received: " + tag);
      }
      // Id 236. Only "layout/item_search_keyword_0" matches; the four keyword variants that follow
      // carry longer tags.
      case  LAYOUT_ITEMSEARCHKEYWORD: {
        if ("layout/item_search_keyword_0".equals(tag)) {
          return new MaterialButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_keyword is invalid. Received: " + tag);
      }
      // Id 237, (237 - 1) / 50 = 4.
      case  LAYOUT_ITEMSEARCHKEYWORDBARHISTORY: {
        if ("layout/item_search_keyword_bar_history_0".equals(tag)) {
          return new TitleButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_keyword_bar_history is invalid. Received: " + tag);
      }
      // Id 238.
      case  LAYOUT_ITEMSEARCHKEYWORDBARRECOMMEND: {
        if ("layout/item_search_keyword_bar_recommend_0".equals(tag)) {
          return new TitleBarAltBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_keyword_bar_recommend is invalid. Received: " + tag);
      }
      // Id 239. item_search_keyword_bar_history (id 237) ends with the same word, but its full
      // text differs.
      case  LAYOUT_ITEMSEARCHKEYWORDHISTORY: {
        if ("layout/item_search_keyword_history_0".equals(tag)) {
          return new ItemRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_keyword_history is invalid. Received: " + tag);
      }
      // Id 240, index 239 / 50 = 4.
      case  LAYOUT_ITEMSEARCHKEYWORDRANK: {
        if ("layout/item_search_keyword_rank_0".equals(tag)) {
          return new SearchKeywordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_keyword_rank is invalid. Received: " + tag);
      }
      // Id 241. The four item_search_multiple layouts (ids 241 to 244) differ only in their last
      // word.
      case  LAYOUT_ITEMSEARCHMULTIPLEBAR: {
        if ("layout/item_search_multiple_bar_0".equals(tag)) {
          return new TypeLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_multiple_bar is invalid. Received: " + tag);
      }
      // Id 242.
      case  LAYOUT_ITEMSEARCHMULTIPLEEMPTY: {
        if ("layout/item_search_multiple_empty_0".equals(tag)) {
          return new SearchResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_multiple_empty is invalid. Received: " + tag);
      }
      // Id 243, (243 - 1) / 50 = 4.
      case  LAYOUT_ITEMSEARCHMULTIPLELINE: {
        if ("layout/item_search_multiple_line_0".equals(tag)) {
          return new DividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_multiple_line is invalid. Received: " + tag);
      }
      // Id 244.
      case  LAYOUT_ITEMSEARCHMULTIPLEMORE: {
        if ("layout/item_search_multiple_more_0".equals(tag)) {
          return new TitleBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_multiple_more is invalid. Received: " + tag);
      }
      // Id 245. The item_search_result layouts run from id 245 to id 248.
      case  LAYOUT_ITEMSEARCHRESULTBAR: {
        if ("layout/item_search_result_bar_0".equals(tag)) {
          return new QuoteTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_bar is invalid. Received: " + tag);
      }
      // Id 246, index 245 / 50 = 4.
      case  LAYOUT_ITEMSEARCHRESULTCOURSE: {
        if ("layout/item_search_result_course_0".equals(tag)) {
          return new SearchResultBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_course is invalid. Received: " + tag);
      }
      // Id 247.
      case  LAYOUT_ITEMSEARCHRESULTINSTRUMENT: {
        if ("layout/item_search_result_instrument_0".equals(tag)) {
          return new InstrumentChipBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_instrument is invalid. Received: " + tag);
      }
      // Id 248.
      case  LAYOUT_ITEMSEARCHRESULTUSER: {
        if ("layout/item_search_result_user_0".equals(tag)) {
          return new SearchUserItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_user is invalid. Received: " + tag);
      }
      // Id 249, (249 - 1) / 50 = 4. All the item_seek variants from id 250 on extend this tag and
      // are rejected here.
      case  LAYOUT_ITEMSEEK: {
        if ("layout/item_seek_0".equals(tag)) {
          return new SeekDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_seek is invalid. Received: " + tag);
      }
      // Id 250, the last label of group 5: 249 / 50 = 4.
      case  LAYOUT_ITEMSEEKDETAIL: {
        if ("layout/item_seek_detail_0".equals(tag)) {
          return new SeekDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_seek_detail is invalid. Received: " + tag);
      }
    }
    // Ids 201 to 250 each have a label above, so getDataBinder receives no null from this line.
    return null;
  }

  /**
   * Handles local ids 251 to 283: the last item layouts, the shared layout_* layouts, the main and
   * page layouts, and the two out-of-order ids 282 and 283. layout_score_scroll_bottom is the one
   * case that accepts two tags. Every other case accepts one, and all of them throw
   * IllegalArgumentException when the tag does not match.
   */
  private ViewDataBinding createBindingsGroup6(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 251, (251 - 1) / 50 = 5, the first label of the last group. The "_more" variant (id
      // 252) extends this tag and is matched separately.
      case  LAYOUT_ITEMSEEKFACE: {
        if ("layout/item_seek_face_0".equals(tag)) {
          return new RoundedImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_seek_face is invalid. Received: " + tag);
      }
      // Id 252.
      case  LAYOUT_ITEMSEEKFACEMORE: {
        if ("layout/item_seek_face_more_0".equals(tag)) {
          return new ItemRoundedImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_seek_face_more is invalid. Received: " + tag);
      }
      // Id 253.
      case  LAYOUT_ITEMSEEKOPTIONTYPE: {
        if ("layout/item_seek_option_type_0".equals(tag)) {
          return new SeekOptionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_seek_option_type is invalid. Received: " + tag);
      }
      // Id 254, index 253 / 50 = 5.
      case  LAYOUT_ITEMSEEKTOTAL: {
        if ("layout/item_seek_total_0".equals(tag)) {
          return new RequestCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_seek_total is invalid. Received: " + tag);
      }
      // Id 255. item_instrument_switch (id 187) and item_search_result_instrument (id 247) are
      // different files with their own cases.
      case  LAYOUT_ITEMSELECTINSTRUMENT: {
        if ("layout/item_select_instrument_0".equals(tag)) {
          return new RoundedImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_instrument is invalid. Received: " + tag);
      }
      // Id 256. The "_bar" and "_head" variants (ids 257 and 258) extend this tag and are rejected
      // here.
      case  LAYOUT_ITEMSINGLECOURSEPLAYER: {
        if ("layout/item_single_course_player_0".equals(tag)) {
          return new CoursePlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_single_course_player is invalid. Received: " + tag);
      }
      // Id 257, (257 - 1) / 50 = 5.
      case  LAYOUT_ITEMSINGLECOURSEPLAYERBAR: {
        if ("layout/item_single_course_player_bar_0".equals(tag)) {
          return new TextItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_single_course_player_bar is invalid. Received: " + tag);
      }
      // Id 258.
      case  LAYOUT_ITEMSINGLECOURSEPLAYERHEAD: {
        if ("layout/item_single_course_player_head_0".equals(tag)) {
          return new CourseDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_single_course_player_head is invalid. Received: " + tag);
      }
      // Id 259. Only "layout/item_teach_0" matches; the item_teach_player tags are longer and have
      // their own cases.
      case  LAYOUT_ITEMTEACH: {
        if ("layout/item_teach_0".equals(tag)) {
          return new UnitItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_teach is invalid. Received: " + tag);
      }
      // Id 260, index 259 / 50 = 5. The "relative" variant at id 261 inserts a word, so neither
      // tag matches the other.
      case  LAYOUT_ITEMTEACHPLAYERKNOWLEDGE: {
        if ("layout/item_teach_player_knowledge_0".equals(tag)) {
          return new KnowledgeItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_teach_player_knowledge is invalid. Received: " + tag);
      }
      // Id 261.
      case  LAYOUT_ITEMTEACHPLAYERRELATIVEKNOWLEDGE: {
        if ("layout/item_teach_player_relative_knowledge_0".equals(tag)) {
          return new KnowledgeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_teach_player_relative_knowledge is invalid. Received: " + tag);
      }
      // Id 262. item_upload_score_add (id 263) extends this tag and is rejected here.
      case  LAYOUT_ITEMUPLOADSCORE: {
        if ("layout/item_upload_score_0".equals(tag)) {
          return new IndexItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upload_score is invalid. Received: " + tag);
      }
      // Id 263, (263 - 1) / 50 = 5.
      case  LAYOUT_ITEMUPLOADSCOREADD: {
        if ("layout/item_upload_score_add_0".equals(tag)) {
          return new ContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upload_score_add is invalid. Received: " + tag);
      }
      // Id 264. The two layout_ai_player layouts (ids 264 and 265) are matched by full name;
      // activity_ai_player (id 1) is in group 1.
      case  LAYOUT_LAYOUTAIPLAYERRHYTHMADJUST: {
        if ("layout/layout_ai_player_rhythm_adjust_0".equals(tag)) {
          return new AiPlayerSpeedBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_player_rhythm_adjust is invalid. Received: " + tag);
      }
      // Id 265.
      case  LAYOUT_LAYOUTAIPLAYERTRANSPOSITION: {
        if ("layout/layout_ai_player_transposition_0".equals(tag)) {
          return new ItemAiPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_player_transposition is invalid. Received: " + tag);
      }
      // Id 266, index 265 / 50 = 5. The "_bar" variant at id 267 extends this tag and is matched
      // separately.
      case  LAYOUT_LAYOUTCOURSESHAREPROMOTE: {
        if ("layout/layout_course_share_promote_0".equals(tag)) {
          return new CourseShareBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_share_promote is invalid. Received: " + tag);
      }
      // Id 267.
      case  LAYOUT_LAYOUTCOURSESHAREPROMOTEBAR: {
        if ("layout/layout_course_share_promote_bar_0".equals(tag)) {
          return new CourseShareBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_share_promote_bar is invalid. Received: " + tag);
      }
      // Id 268.
      case  LAYOUT_LAYOUTITEMCUSTOMIZEDRANKVIEW: {
        if ("layout/layout_item_customized_rank_view_0".equals(tag)) {
          return new CardListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_customized_rank_view is invalid. Received: " + tag);
      }
      // Id 269, (269 - 1) / 50 = 5. Only "layout/layout_list_0" matches; layout_state_list (id
      // 272) has a different tag.
      case  LAYOUT_LAYOUTLIST: {
        if ("layout/layout_list_0".equals(tag)) {
          return new RecyclerContainerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_list is invalid. Received: " + tag);
      }
      // Id 270.
      case  LAYOUT_LAYOUTREFRESHABLELISTTOOLBARLIGHT: {
        if ("layout/layout_refreshable_list_toolbar_light_0".equals(tag)) {
          return new RecyclerSwipeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_refreshable_list_toolbar_light is invalid. Received: " + tag);
      }
      // Id 271, index 270 / 50 = 5. Two tags are valid for this one layout id: the landscape
      // folder's tag builds one class and the default folder's tag builds another. The caller
      // therefore gets a different binding type depending on which resource folder the system
      // inflated from, and any third tag still throws.
      case  LAYOUT_LAYOUTSCORESCROLLBOTTOM: {
        // The landscape tag is checked first, but since the two texts differ, the order of the two
        // checks does not change the result.
        if ("layout-land/layout_score_scroll_bottom_0".equals(tag)) {
          return new PlayerBindingImpl(component, view);
        }
        // The default-folder tag; both accepted texts end in "_0" and differ only in the folder
        // part.
        if ("layout/layout_score_scroll_bottom_0".equals(tag)) {
          return new PlayerControlBinding2(component, view);
        }
        // The message names only the layout, not which of the two accepted tags was expected.
        throw new IllegalArgumentException("The tag for layout_score_scroll_bottom is invalid. Received: " + tag);
      }
      // Id 272.
      case  LAYOUT_LAYOUTSTATELIST: {
        if ("layout/layout_state_list_0".equals(tag)) {
          return new TopicDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_state_list is invalid. Received: " + tag);
      }
      // Id 273, (273 - 1) / 50 = 5, the first of the main_* layouts.
      case  LAYOUT_MAINCOURSEFRAGMENT: {
        if ("layout/main_course_fragment_0".equals(tag)) {
          return new PlayerFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_course_fragment is invalid. Received: " + tag);
      }
      // Id 274.
      case  LAYOUT_MAINDISCOVERFRAGMENT: {
        if ("layout/main_discover_fragment_0".equals(tag)) {
          return new RefreshListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_discover_fragment is invalid. Received: " + tag);
      }
      // Id 275. main_home_rank (id 276) shares the "main_home_" prefix but has its own tag.
      case  LAYOUT_MAINHOMEFRAGMENT: {
        if ("layout/main_home_fragment_0".equals(tag)) {
          return new MainHomeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_fragment is invalid. Received: " + tag);
      }
      // Id 276, index 275 / 50 = 5.
      case  LAYOUT_MAINHOMERANK: {
        if ("layout/main_home_rank_0".equals(tag)) {
          return new HomeSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_rank is invalid. Received: " + tag);
      }
      // Id 277.
      case  LAYOUT_MAINSETFRAGMENT: {
        if ("layout/main_set_fragment_0".equals(tag)) {
          return new UserProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_set_fragment is invalid. Received: " + tag);
      }
      // Id 278.
      case  LAYOUT_MAINSONGFRAGMENT: {
        if ("layout/main_song_fragment_0".equals(tag)) {
          return new PlayMusicBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for main_song_fragment is invalid. Received: " + tag);
      }
      // Id 279, (279 - 1) / 50 = 5. main_today_activity and main_today_fragment (id 280) differ in
      // their last word only.
      case  LAYOUT_MAINTODAYACTIVITY: {
        if ("layout/main_today_activity_0".equals(tag)) {
          return new TodayLevelBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for main_today_activity is invalid. Received: " + tag);
      }
      // Id 280.
      case  LAYOUT_MAINTODAYFRAGMENT: {
        if ("layout/main_today_fragment_0".equals(tag)) {
          return new TodayLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_today_fragment is invalid. Received: " + tag);
      }
      // Id 281, the highest id in declaration order; 280 / 50 = 5.
      case  LAYOUT_PAGETEACHPLAYERINFO: {
        if ("layout/page_teach_player_info_0".equals(tag)) {
          return new LessonDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for page_teach_player_info is invalid. Received: " + tag);
      }
      // Id 282, declared out of order, but (282 - 1) / 50 = 5 places it correctly in this group.
      // Only the plain "layout/item_album_0" tag matches; the item_album_* tags are longer and are
      // handled in group 2.
      case  LAYOUT_ITEMALBUM: {
        if ("layout/item_album_0".equals(tag)) {
          return new ItemAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
      }
      // Id 283, the highest local id: 282 / 50 = 5.
      case  LAYOUT_BUTTONPANEL: {
        if ("layout/button_panel_0".equals(tag)) {
          // This binding class is named with its full package, since it is not among the imports.
          return new cn.renneno.music.binding.ButtonPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_panel is invalid. Received: " + tag);
      }
    }
    // Ids 251 to 283 each have a label above, so this return is not reached from getDataBinder.
    return null;
  }

  /**
   * Variant for a layout whose root is given as several views. It looks up the local id the same
   * way and throws RuntimeException when the first view has no tag. In every other path it returns
   * null, since no case in this method constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    int localizedLayoutId = 0;
    localizedLayoutId = layoutIds.get(layoutId);
    // The length test comes before views[0] is read, so an empty array never causes an index
    // error. A null array, an empty array or an unmapped layout id skips the tag check entirely.
    if ((views != null) && (views.length != 0) && (localizedLayoutId >0)) {
      // Only the first view's tag is examined; tags on the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root's tag text, such as "layout/item_seek_0", to its R.layout id. It
   * returns 0 when the tag is null or not in the table; Android resource ids are never 0, so 0
   * cannot be confused with a real layout.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the tag map is built
    // on the first getLayoutId call rather than when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so an unknown tag returns 0 instead of
    // throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the tag-to-layout map in a nested class so that Java class initialization builds it
   * lazily and once, on first use. After that it is only read.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 284 entries go in: one per bound layout, plus a second entry for the landscape tag of
     * layout_score_scroll_bottom. HashMap resizes as needed, so the constructor argument is only
     * an initial size.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(282);

    static {
      // Each key is the tag text also used in the group methods, and each value is the matching
      // R.layout id; the two tables have to agree on the text, or getLayoutId and getDataBinder
      // would disagree about a layout.
      sKeys.put("layout/activity_ai_player_0", cn.renneno.music.R.layout.activity_ai_player);
      sKeys.put("layout/activity_auth_enter_phone_0", cn.renneno.music.R.layout.activity_auth_enter_phone);
      sKeys.put("layout/activity_auth_login_0", cn.renneno.music.R.layout.activity_auth_login);
      sKeys.put("layout/activity_auth_reset_0", cn.renneno.music.R.layout.activity_auth_reset);
      sKeys.put("layout/activity_auth_verify_code_0", cn.renneno.music.R.layout.activity_auth_verify_code);
      sKeys.put("layout/activity_balance_recharge_0", cn.renneno.music.R.layout.activity_balance_recharge);
      sKeys.put("layout/activity_confirm_order_0", cn.renneno.music.R.layout.activity_confirm_order);
      sKeys.put("layout/activity_confirm_order_score_0", cn.renneno.music.R.layout.activity_confirm_order_score);
      sKeys.put("layout/activity_confirm_order_svip_0", cn.renneno.music.R.layout.activity_confirm_order_svip);
      sKeys.put("layout/activity_confirm_order_vip_0", cn.renneno.music.R.layout.activity_confirm_order_vip);
      sKeys.put("layout/activity_confirm_recharge_score_0", cn.renneno.music.R.layout.activity_confirm_recharge_score);
      sKeys.put("layout/activity_contact_0", cn.renneno.music.R.layout.activity_contact);
      sKeys.put("layout/activity_course_customized_0", cn.renneno.music.R.layout.activity_course_customized);
      sKeys.put("layout/activity_course_filter_0", cn.renneno.music.R.layout.activity_course_filter);
      sKeys.put("layout/activity_detail_album_0", cn.renneno.music.R.layout.activity_detail_album);
      sKeys.put("layout/activity_detail_album_v2_0", cn.renneno.music.R.layout.activity_detail_album_v2);
      sKeys.put("layout/activity_detail_course_0", cn.renneno.music.R.layout.activity_detail_course);
      sKeys.put("layout/activity_detail_single_0", cn.renneno.music.R.layout.activity_detail_single);
      sKeys.put("layout/activity_detail_singlecourse_0", cn.renneno.music.R.layout.activity_detail_singlecourse);
      sKeys.put("layout/activity_guitar_album_list_0", cn.renneno.music.R.layout.activity_guitar_album_list);
      sKeys.put("layout/activity_more_score_list_0", cn.renneno.music.R.layout.activity_more_score_list);
      sKeys.put("layout/activity_my_asset_0", cn.renneno.music.R.layout.activity_my_asset);
      sKeys.put("layout/activity_my_invite_0", cn.renneno.music.R.layout.activity_my_invite);
      sKeys.put("layout/activity_my_score_0", cn.renneno.music.R.layout.activity_my_score);
      sKeys.put("layout/activity_new_confirm_order_svip_0", cn.renneno.music.R.layout.activity_new_confirm_order_svip);
      sKeys.put("layout/activity_pay_success_0", cn.renneno.music.R.layout.activity_pay_success);
      sKeys.put("layout/activity_pay_success_first_0", cn.renneno.music.R.layout.activity_pay_success_first);
      sKeys.put("layout/activity_pay_vip_success_0", cn.renneno.music.R.layout.activity_pay_vip_success);
      sKeys.put("layout/activity_personal_0", cn.renneno.music.R.layout.activity_personal);
      sKeys.put("layout/activity_playlist_0", cn.renneno.music.R.layout.activity_playlist);
      sKeys.put("layout/activity_produce_list_0", cn.renneno.music.R.layout.activity_produce_list);
      sKeys.put("layout/activity_rank_list_0", cn.renneno.music.R.layout.activity_rank_list);
      sKeys.put("layout/activity_recently_more_list_0", cn.renneno.music.R.layout.activity_recently_more_list);
      sKeys.put("layout/activity_score_scroll_0", cn.renneno.music.R.layout.activity_score_scroll);
      sKeys.put("layout/activity_search_0", cn.renneno.music.R.layout.activity_search);
      sKeys.put("layout/activity_seek_list_0", cn.renneno.music.R.layout.activity_seek_list);
      sKeys.put("layout/activity_setting_account_0", cn.renneno.music.R.layout.activity_setting_account);
      sKeys.put("layout/activity_setting_profile_0", cn.renneno.music.R.layout.activity_setting_profile);
      sKeys.put("layout/activity_teach_0", cn.renneno.music.R.layout.activity_teach);
      sKeys.put("layout/activity_tuner_0", cn.renneno.music.R.layout.activity_tuner);
      sKeys.put("layout/activity_ukulele_list_0", cn.renneno.music.R.layout.activity_ukulele_list);
      sKeys.put("layout/activity_unregister_verify_code_0", cn.renneno.music.R.layout.activity_unregister_verify_code);
      sKeys.put("layout/dialog_advertising_0", cn.renneno.music.R.layout.dialog_advertising);
      sKeys.put("layout/dialog_ai_player_try_vip_purchase_0", cn.renneno.music.R.layout.dialog_ai_player_try_vip_purchase);
      sKeys.put("layout/dialog_alert_image_0", cn.renneno.music.R.layout.dialog_alert_image);
      sKeys.put("layout/dialog_alert_image_res_0", cn.renneno.music.R.layout.dialog_alert_image_res);
      sKeys.put("layout/dialog_balance_lack_0", cn.renneno.music.R.layout.dialog_balance_lack);
      sKeys.put("layout/dialog_balance_pay_confirm_0", cn.renneno.music.R.layout.dialog_balance_pay_confirm);
      sKeys.put("layout/dialog_become_music_person_0", cn.renneno.music.R.layout.dialog_become_music_person);
      sKeys.put("layout/dialog_coupon_success_0", cn.renneno.music.R.layout.dialog_coupon_success);
      sKeys.put("layout/dialog_course_share_intro_0", cn.renneno.music.R.layout.dialog_course_share_intro);
      sKeys.put("layout/dialog_course_share_promote_0", cn.renneno.music.R.layout.dialog_course_share_promote);
      sKeys.put("layout/dialog_detail_course_service_0", cn.renneno.music.R.layout.dialog_detail_course_service);
      sKeys.put("layout/dialog_detail_single_comment_0", cn.renneno.music.R.layout.dialog_detail_single_comment);
      sKeys.put("layout/dialog_detail_single_invite_0", cn.renneno.music.R.layout.dialog_detail_single_invite);
      sKeys.put("layout/dialog_detail_single_unfollow_0", cn.renneno.music.R.layout.dialog_detail_single_unfollow);
      sKeys.put("layout/dialog_download_more_0", cn.renneno.music.R.layout.dialog_download_more);
      sKeys.put("layout/dialog_download_send_0", cn.renneno.music.R.layout.dialog_download_send);
      sKeys.put("layout/dialog_my_authorized_certificate_0", cn.renneno.music.R.layout.dialog_my_authorized_certificate);
      sKeys.put("layout/dialog_my_order_more_0", cn.renneno.music.R.layout.dialog_my_order_more);
      sKeys.put("layout/dialog_privacy_0", cn.renneno.music.R.layout.dialog_privacy);
      sKeys.put("layout/dialog_produce_more_0", cn.renneno.music.R.layout.dialog_produce_more);
      sKeys.put("layout/dialog_produce_video_0", cn.renneno.music.R.layout.dialog_produce_video);
      sKeys.put("layout/dialog_score_suggest_0", cn.renneno.music.R.layout.dialog_score_suggest);
      sKeys.put("layout/dialog_send_score_0", cn.renneno.music.R.layout.dialog_send_score);
      sKeys.put("layout/dialog_single_comment_0", cn.renneno.music.R.layout.dialog_single_comment);
      sKeys.put("layout/dialog_single_report_0", cn.renneno.music.R.layout.dialog_single_report);
      sKeys.put("layout/dialog_teach_complete_0", cn.renneno.music.R.layout.dialog_teach_complete);
      sKeys.put("layout/dialog_today_level_0", cn.renneno.music.R.layout.dialog_today_level);
      sKeys.put("layout/dialog_unregister_ccpinao_0", cn.renneno.music.R.layout.dialog_unregister_ccpinao);
      sKeys.put("layout/dialog_unregister_success_0", cn.renneno.music.R.layout.dialog_unregister_success);
      sKeys.put("layout/fragment_main_mine_download_0", cn.renneno.music.R.layout.fragment_main_mine_download);
      sKeys.put("layout/fragment_main_mine_history_0", cn.renneno.music.R.layout.fragment_main_mine_history);
      sKeys.put("layout/fragment_personal_0", cn.renneno.music.R.layout.fragment_personal);
      sKeys.put("layout/fragment_personal_about_0", cn.renneno.music.R.layout.fragment_personal_about);
      sKeys.put("layout/fragment_produce_edit_crowd_0", cn.renneno.music.R.layout.fragment_produce_edit_crowd);
      sKeys.put("layout/fragment_produce_edit_gist_0", cn.renneno.music.R.layout.fragment_produce_edit_gist);
      sKeys.put("layout/fragment_produce_edit_info_0", cn.renneno.music.R.layout.fragment_produce_edit_info);
      sKeys.put("layout/fragment_produce_edit_target_0", cn.renneno.music.R.layout.fragment_produce_edit_target);
      // item_album appears here in file-name order, although its local id in layoutIds is 282;
      // this map does not use local ids at all.
      sKeys.put("layout/item_album_0", cn.renneno.music.R.layout.item_album);
      sKeys.put("layout/item_album_follow_0", cn.renneno.music.R.layout.item_album_follow);
      sKeys.put("layout/item_album_large_0", cn.renneno.music.R.layout.item_album_large);
      sKeys.put("layout/item_album_linear_0", cn.renneno.music.R.layout.item_album_linear);
      sKeys.put("layout/item_album_score_line_0", cn.renneno.music.R.layout.item_album_score_line);
      sKeys.put("layout/item_album_small_0", cn.renneno.music.R.layout.item_album_small);
      sKeys.put("layout/item_album_tag_0", cn.renneno.music.R.layout.item_album_tag);
      sKeys.put("layout/item_album_tag_header_0", cn.renneno.music.R.layout.item_album_tag_header);
      sKeys.put("layout/item_balance_recharge_0", cn.renneno.music.R.layout.item_balance_recharge);
      sKeys.put("layout/item_banner_image_0", cn.renneno.music.R.layout.item_banner_image);
      sKeys.put("layout/item_banner_image2_0", cn.renneno.music.R.layout.item_banner_image2);
      sKeys.put("layout/item_bar_0", cn.renneno.music.R.layout.item_bar);
      sKeys.put("layout/item_comment_0", cn.renneno.music.R.layout.item_comment);
      sKeys.put("layout/item_comment_head_0", cn.renneno.music.R.layout.item_comment_head);
      sKeys.put("layout/item_comment_reply_0", cn.renneno.music.R.layout.item_comment_reply);
      sKeys.put("layout/item_comment_reply_head_0", cn.renneno.music.R.layout.item_comment_reply_head);
      sKeys.put("layout/item_common_bar_0", cn.renneno.music.R.layout.item_common_bar);
      sKeys.put("layout/item_common_score_line_0", cn.renneno.music.R.layout.item_common_score_line);
      sKeys.put("layout/item_confirm_order_score_0", cn.renneno.music.R.layout.item_confirm_order_score);
      sKeys.put("layout/item_confirm_order_svip_buy_method_0", cn.renneno.music.R.layout.item_confirm_order_svip_buy_method);
      sKeys.put("layout/item_confirm_order_svip_buy_method_title_0", cn.renneno.music.R.layout.item_confirm_order_svip_buy_method_title);
      sKeys.put("layout/item_confirm_order_svip_coupon_0", cn.renneno.music.R.layout.item_confirm_order_svip_coupon);
      sKeys.put("layout/item_confirm_order_svip_coupon_title_0", cn.renneno.music.R.layout.item_confirm_order_svip_coupon_title);
      sKeys.put("layout/item_confirm_order_svip_footer_0", cn.renneno.music.R.layout.item_confirm_order_svip_footer);
      sKeys.put("layout/item_confirm_order_svip_head_0", cn.renneno.music.R.layout.item_confirm_order_svip_head);
      sKeys.put("layout/item_course_banner_0", cn.renneno.music.R.layout.item_course_banner);
      sKeys.put("layout/item_course_customized_0", cn.renneno.music.R.layout.item_course_customized);
      sKeys.put("layout/item_course_customized_bar_0", cn.renneno.music.R.layout.item_course_customized_bar);
      sKeys.put("layout/item_course_filter_0", cn.renneno.music.R.layout.item_course_filter);
      sKeys.put("layout/item_course_line_0", cn.renneno.music.R.layout.item_course_line);
      sKeys.put("layout/item_course_player_head_0", cn.renneno.music.R.layout.item_course_player_head);
      sKeys.put("layout/item_course_player_lesson_0", cn.renneno.music.R.layout.item_course_player_lesson);
      sKeys.put("layout/item_course_player_score_head_0", cn.renneno.music.R.layout.item_course_player_score_head);
      sKeys.put("layout/item_course_player_score_image_0", cn.renneno.music.R.layout.item_course_player_score_image);
      sKeys.put("layout/item_course_share_promote_0", cn.renneno.music.R.layout.item_course_share_promote);
      sKeys.put("layout/item_course_simple_0", cn.renneno.music.R.layout.item_course_simple);
      sKeys.put("layout/item_customized_banner_0", cn.renneno.music.R.layout.item_customized_banner);
      sKeys.put("layout/item_customized_bar_0", cn.renneno.music.R.layout.item_customized_bar);
      sKeys.put("layout/item_customized_bar2_0", cn.renneno.music.R.layout.item_customized_bar2);
      sKeys.put("layout/item_customized_col1_0", cn.renneno.music.R.layout.item_customized_col1);
      sKeys.put("layout/item_customized_col2_0", cn.renneno.music.R.layout.item_customized_col2);
      sKeys.put("layout/item_customized_col3_0", cn.renneno.music.R.layout.item_customized_col3);
      sKeys.put("layout/item_customized_footer_0", cn.renneno.music.R.layout.item_customized_footer);
      sKeys.put("layout/item_customized_gallery_0", cn.renneno.music.R.layout.item_customized_gallery);
      sKeys.put("layout/item_customized_gallery_2_0", cn.renneno.music.R.layout.item_customized_gallery_2);
      sKeys.put("layout/item_customized_gallery_hor_1_0", cn.renneno.music.R.layout.item_customized_gallery_hor_1);
      sKeys.put("layout/item_customized_gallery_hor_3_0", cn.renneno.music.R.layout.item_customized_gallery_hor_3);
      sKeys.put("layout/item_customized_gallery_image_0", cn.renneno.music.R.layout.item_customized_gallery_image);
      sKeys.put("layout/item_customized_gallery_image_2_0", cn.renneno.music.R.layout.item_customized_gallery_image_2);
      sKeys.put("layout/item_customized_hor_1_item_0", cn.renneno.music.R.layout.item_customized_hor_1_item);
      sKeys.put("layout/item_customized_hor_3_item_0", cn.renneno.music.R.layout.item_customized_hor_3_item);
      sKeys.put("layout/item_customized_icon_0", cn.renneno.music.R.layout.item_customized_icon);
      sKeys.put("layout/item_customized_list_0", cn.renneno.music.R.layout.item_customized_list);
      sKeys.put("layout/item_customized_rank_list_0", cn.renneno.music.R.layout.item_customized_rank_list);
      sKeys.put("layout/item_customized_rank_list_item_0", cn.renneno.music.R.layout.item_customized_rank_list_item);
      sKeys.put("layout/item_customized_screen_0", cn.renneno.music.R.layout.item_customized_screen);
      sKeys.put("layout/item_customized_scroll_0", cn.renneno.music.R.layout.item_customized_scroll);
      sKeys.put("layout/item_customized_search_0", cn.renneno.music.R.layout.item_customized_search);
      sKeys.put("layout/item_customized_tab_0", cn.renneno.music.R.layout.item_customized_tab);
      sKeys.put("layout/item_customized_tab_item_0", cn.renneno.music.R.layout.item_customized_tab_item);
      sKeys.put("layout/item_customized_tab_rank_0", cn.renneno.music.R.layout.item_customized_tab_rank);
      sKeys.put("layout/item_detail_album_bar_0", cn.renneno.music.R.layout.item_detail_album_bar);
      sKeys.put("layout/item_detail_album_desc_0", cn.renneno.music.R.layout.item_detail_album_desc);
      sKeys.put("layout/item_detail_album_fans_0", cn.renneno.music.R.layout.item_detail_album_fans);
      sKeys.put("layout/item_detail_album_head_0", cn.renneno.music.R.layout.item_detail_album_head);
      sKeys.put("layout/item_detail_album_single_0", cn.renneno.music.R.layout.item_detail_album_single);
      sKeys.put("layout/item_detail_course_description_0", cn.renneno.music.R.layout.item_detail_course_description);
      sKeys.put("layout/item_detail_course_directory_0", cn.renneno.music.R.layout.item_detail_course_directory);
      sKeys.put("layout/item_detail_course_directory_lesson_0", cn.renneno.music.R.layout.item_detail_course_directory_lesson);
      sKeys.put("layout/item_detail_course_info_0", cn.renneno.music.R.layout.item_detail_course_info);
      sKeys.put("layout/item_detail_course_service_0", cn.renneno.music.R.layout.item_detail_course_service);
      sKeys.put("layout/item_detail_course_service_dialog_0", cn.renneno.music.R.layout.item_detail_course_service_dialog);
      sKeys.put("layout/item_detail_course_service_label_0", cn.renneno.music.R.layout.item_detail_course_service_label);
      sKeys.put("layout/item_detail_course_teacher_0", cn.renneno.music.R.layout.item_detail_course_teacher);
      sKeys.put("layout/item_detail_course_teacher_feature_0", cn.renneno.music.R.layout.item_detail_course_teacher_feature);
      sKeys.put("layout/item_detail_single_bar_0", cn.renneno.music.R.layout.item_detail_single_bar);
      sKeys.put("layout/item_detail_single_comment_head_0", cn.renneno.music.R.layout.item_detail_single_comment_head);
      sKeys.put("layout/item_detail_single_comment_more_0", cn.renneno.music.R.layout.item_detail_single_comment_more);
      sKeys.put("layout/item_detail_single_course_bar_0", cn.renneno.music.R.layout.item_detail_single_course_bar);
      sKeys.put("layout/item_detail_single_course_bar_comment_0", cn.renneno.music.R.layout.item_detail_single_course_bar_comment);
      sKeys.put("layout/item_detail_single_course_comment_0", cn.renneno.music.R.layout.item_detail_single_course_comment);
      sKeys.put("layout/item_detail_single_course_directory_content_0", cn.renneno.music.R.layout.item_detail_single_course_directory_content);
      sKeys.put("layout/item_detail_single_course_directory_title_0", cn.renneno.music.R.layout.item_detail_single_course_directory_title);
      sKeys.put("layout/item_detail_single_course_function_0", cn.renneno.music.R.layout.item_detail_single_course_function);
      sKeys.put("layout/item_detail_single_course_info_0", cn.renneno.music.R.layout.item_detail_single_course_info);
      sKeys.put("layout/item_detail_single_course_line_0", cn.renneno.music.R.layout.item_detail_single_course_line);
      sKeys.put("layout/item_detail_single_course_question_0", cn.renneno.music.R.layout.item_detail_single_course_question);
      sKeys.put("layout/item_detail_single_course_relative_0", cn.renneno.music.R.layout.item_detail_single_course_relative);
      sKeys.put("layout/item_detail_single_course_reply_0", cn.renneno.music.R.layout.item_detail_single_course_reply);
      sKeys.put("layout/item_detail_single_course_score_0", cn.renneno.music.R.layout.item_detail_single_course_score);
      sKeys.put("layout/item_detail_single_course_teacher_0", cn.renneno.music.R.layout.item_detail_single_course_teacher);
      sKeys.put("layout/item_detail_single_course_text_0", cn.renneno.music.R.layout.item_detail_single_course_text);
      sKeys.put("layout/item_detail_single_empty_comment_0", cn.renneno.music.R.layout.item_detail_single_empty_comment);
      sKeys.put("layout/item_detail_single_fullscreen_0", cn.renneno.music.R.layout.item_detail_single_fullscreen);
      sKeys.put("layout/item_detail_single_head_0", cn.renneno.music.R.layout.item_detail_single_head);
      sKeys.put("layout/item_detail_single_head_page_0", cn.renneno.music.R.layout.item_detail_single_head_page);
      sKeys.put("layout/item_detail_single_info_0", cn.renneno.music.R.layout.item_detail_single_info);
      sKeys.put("layout/item_detail_single_info_v2_0", cn.renneno.music.R.layout.item_detail_single_info_v2);
      sKeys.put("layout/item_detail_single_more_recommend_0", cn.renneno.music.R.layout.item_detail_single_more_recommend);
      sKeys.put("layout/item_detail_single_nomore_comment_0", cn.renneno.music.R.layout.item_detail_single_nomore_comment);
      sKeys.put("layout/item_detail_single_relative_0", cn.renneno.music.R.layout.item_detail_single_relative);
      sKeys.put("layout/item_detail_single_tab_0", cn.renneno.music.R.layout.item_detail_single_tab);
      sKeys.put("layout/item_detail_single_upper_0", cn.renneno.music.R.layout.item_detail_single_upper);
      sKeys.put("layout/item_discover_video_follow_0", cn.renneno.music.R.layout.item_discover_video_follow);
      sKeys.put("layout/item_evaluate_comment_0", cn.renneno.music.R.layout.item_evaluate_comment);
      sKeys.put("layout/item_evaluate_reply_0", cn.renneno.music.R.layout.item_evaluate_reply);
      sKeys.put("layout/item_follow_0", cn.renneno.music.R.layout.item_follow);
      sKeys.put("layout/item_image_0", cn.renneno.music.R.layout.item_image);
      sKeys.put("layout/item_instrument_switch_0", cn.renneno.music.R.layout.item_instrument_switch);
      sKeys.put("layout/item_intro_0", cn.renneno.music.R.layout.item_intro);
      sKeys.put("layout/item_layout_item_customized_gallery_2_view_0", cn.renneno.music.R.layout.item_layout_item_customized_gallery_2_view);
      sKeys.put("layout/item_layout_item_customized_rank_view_item_0", cn.renneno.music.R.layout.item_layout_item_customized_rank_view_item);
      sKeys.put("layout/item_learn_reward_0", cn.renneno.music.R.layout.item_learn_reward);
      sKeys.put("layout/item_main_discover_0", cn.renneno.music.R.layout.item_main_discover);
      sKeys.put("layout/item_main_today_0", cn.renneno.music.R.layout.item_main_today);
      sKeys.put("layout/item_main_today_ad_0", cn.renneno.music.R.layout.item_main_today_ad);
      sKeys.put("layout/item_main_today_level_0", cn.renneno.music.R.layout.item_main_today_level);
      sKeys.put("layout/item_main_today_next_level_0", cn.renneno.music.R.layout.item_main_today_next_level);
      sKeys.put("layout/item_message_0", cn.renneno.music.R.layout.item_message);
      sKeys.put("layout/item_message_comment_0", cn.renneno.music.R.layout.item_message_comment);
      sKeys.put("layout/item_message_like_0", cn.renneno.music.R.layout.item_message_like);
      sKeys.put("layout/item_mine_download_bar_0", cn.renneno.music.R.layout.item_mine_download_bar);
      sKeys.put("layout/item_mine_download_complete_0", cn.renneno.music.R.layout.item_mine_download_complete);
      sKeys.put("layout/item_mine_download_uncomplete_0", cn.renneno.music.R.layout.item_mine_download_uncomplete);
      sKeys.put("layout/item_mine_history_0", cn.renneno.music.R.layout.item_mine_history);
      sKeys.put("layout/item_more_album_head_0", cn.renneno.music.R.layout.item_more_album_head);
      sKeys.put("layout/item_my_asset_0", cn.renneno.music.R.layout.item_my_asset);
      sKeys.put("layout/item_my_asset_footer_0", cn.renneno.music.R.layout.item_my_asset_footer);
      sKeys.put("layout/item_my_asset_head_0", cn.renneno.music.R.layout.item_my_asset_head);
      sKeys.put("layout/item_my_authorized_bar_0", cn.renneno.music.R.layout.item_my_authorized_bar);
      sKeys.put("layout/item_my_authorized_score_0", cn.renneno.music.R.layout.item_my_authorized_score);
      sKeys.put("layout/item_my_coupon_0", cn.renneno.music.R.layout.item_my_coupon);
      sKeys.put("layout/item_my_course_0", cn.renneno.music.R.layout.item_my_course);
      sKeys.put("layout/item_my_expired_score_0", cn.renneno.music.R.layout.item_my_expired_score);
      sKeys.put("layout/item_my_order_0", cn.renneno.music.R.layout.item_my_order);
      sKeys.put("layout/item_new_my_coupon_0", cn.renneno.music.R.layout.item_new_my_coupon);
      sKeys.put("layout/item_notification_0", cn.renneno.music.R.layout.item_notification);
      sKeys.put("layout/item_playlist_0", cn.renneno.music.R.layout.item_playlist);
      sKeys.put("layout/item_post_line_0", cn.renneno.music.R.layout.item_post_line);
      sKeys.put("layout/item_produce_choose_knowledge_bar_0", cn.renneno.music.R.layout.item_produce_choose_knowledge_bar);
      sKeys.put("layout/item_produce_choose_knowledge_chip_0", cn.renneno.music.R.layout.item_produce_choose_knowledge_chip);
      sKeys.put("layout/item_produce_choose_knowledge_chips_0", cn.renneno.music.R.layout.item_produce_choose_knowledge_chips);
      sKeys.put("layout/item_produce_course_0", cn.renneno.music.R.layout.item_produce_course);
      sKeys.put("layout/item_produce_crop_0", cn.renneno.music.R.layout.item_produce_crop);
      sKeys.put("layout/item_produce_edit_gist_bar_0", cn.renneno.music.R.layout.item_produce_edit_gist_bar);
      sKeys.put("layout/item_produce_edit_gist_empty_0", cn.renneno.music.R.layout.item_produce_edit_gist_empty);
      sKeys.put("layout/item_produce_edit_gist_head_0", cn.renneno.music.R.layout.item_produce_edit_gist_head);
      sKeys.put("layout/item_produce_edit_gist_video_0", cn.renneno.music.R.layout.item_produce_edit_gist_video);
      sKeys.put("layout/item_score_buy_count_0", cn.renneno.music.R.layout.item_score_buy_count);
      sKeys.put("layout/item_score_buy_head_0", cn.renneno.music.R.layout.item_score_buy_head);
      sKeys.put("layout/item_score_buy_payment_0", cn.renneno.music.R.layout.item_score_buy_payment);
      sKeys.put("layout/item_score_buy_selection_0", cn.renneno.music.R.layout.item_score_buy_selection);
      sKeys.put("layout/item_score_buy_selections_0", cn.renneno.music.R.layout.item_score_buy_selections);
      sKeys.put("layout/item_score_line_0", cn.renneno.music.R.layout.item_score_line);
      sKeys.put("layout/item_score_line_no_corner_0", cn.renneno.music.R.layout.item_score_line_no_corner);
      sKeys.put("layout/item_score_pos_line_0", cn.renneno.music.R.layout.item_score_pos_line);
      sKeys.put("layout/item_search_hint_line_0", cn.renneno.music.R.layout.item_search_hint_line);
      sKeys.put("layout/item_search_keyword_0", cn.renneno.music.R.layout.item_search_keyword);
      sKeys.put("layout/item_search_keyword_bar_history_0", cn.renneno.music.R.layout.item_search_keyword_bar_history);
      sKeys.put("layout/item_search_keyword_bar_recommend_0", cn.renneno.music.R.layout.item_search_keyword_bar_recommend);
      sKeys.put("layout/item_search_keyword_history_0", cn.renneno.music.R.layout.item_search_keyword_history);
      sKeys.put("layout/item_search_keyword_rank_0", cn.renneno.music.R.layout.item_search_keyword_rank);
      sKeys.put("layout/item_search_multiple_bar_0", cn.renneno.music.R.layout.item_search_multiple_bar);
      sKeys.put("layout/item_search_multiple_empty_0", cn.renneno.music.R.layout.item_search_multiple_empty);
      sKeys.put("layout/item_search_multiple_line_0", cn.renneno.music.R.layout.item_search_multiple_line);
      sKeys.put("layout/item_search_multiple_more_0", cn.renneno.music.R.layout.item_search_multiple_more);
      sKeys.put("layout/item_search_result_bar_0", cn.renneno.music.R.layout.item_search_result_bar);
      sKeys.put("layout/item_search_result_course_0", cn.renneno.music.R.layout.item_search_result_course);
      sKeys.put("layout/item_search_result_instrument_0", cn.renneno.music.R.layout.item_search_result_instrument);
      sKeys.put("layout/item_search_result_user_0", cn.renneno.music.R.layout.item_search_result_user);
      sKeys.put("layout/item_seek_0", cn.renneno.music.R.layout.item_seek);
      sKeys.put("layout/item_seek_detail_0", cn.renneno.music.R.layout.item_seek_detail);
      sKeys.put("layout/item_seek_face_0", cn.renneno.music.R.layout.item_seek_face);
      sKeys.put("layout/item_seek_face_more_0", cn.renneno.music.R.layout.item_seek_face_more);
      sKeys.put("layout/item_seek_option_type_0", cn.renneno.music.R.layout.item_seek_option_type);
      sKeys.put("layout/item_seek_total_0", cn.renneno.music.R.layout.item_seek_total);
      sKeys.put("layout/item_select_instrument_0", cn.renneno.music.R.layout.item_select_instrument);
      sKeys.put("layout/item_single_course_player_0", cn.renneno.music.R.layout.item_single_course_player);
      sKeys.put("layout/item_single_course_player_bar_0", cn.renneno.music.R.layout.item_single_course_player_bar);
      sKeys.put("layout/item_single_course_player_head_0", cn.renneno.music.R.layout.item_single_course_player_head);
      sKeys.put("layout/item_teach_0", cn.renneno.music.R.layout.item_teach);
      sKeys.put("layout/item_teach_player_knowledge_0", cn.renneno.music.R.layout.item_teach_player_knowledge);
      sKeys.put("layout/item_teach_player_relative_knowledge_0", cn.renneno.music.R.layout.item_teach_player_relative_knowledge);
      sKeys.put("layout/item_upload_score_0", cn.renneno.music.R.layout.item_upload_score);
      sKeys.put("layout/item_upload_score_add_0", cn.renneno.music.R.layout.item_upload_score_add);
      sKeys.put("layout/layout_ai_player_rhythm_adjust_0", cn.renneno.music.R.layout.layout_ai_player_rhythm_adjust);
      sKeys.put("layout/layout_ai_player_transposition_0", cn.renneno.music.R.layout.layout_ai_player_transposition);
      sKeys.put("layout/layout_course_share_promote_0", cn.renneno.music.R.layout.layout_course_share_promote);
      sKeys.put("layout/layout_course_share_promote_bar_0", cn.renneno.music.R.layout.layout_course_share_promote_bar);
      sKeys.put("layout/layout_item_customized_rank_view_0", cn.renneno.music.R.layout.layout_item_customized_rank_view);
      sKeys.put("layout/layout_list_0", cn.renneno.music.R.layout.layout_list);
      sKeys.put("layout/layout_refreshable_list_toolbar_light_0", cn.renneno.music.R.layout.layout_refreshable_list_toolbar_light);
      // The landscape tag maps to the same R.layout id as the default tag on the next line.
      // getLayoutId therefore returns one id for either tag, and only getDataBinder tells the two
      // folders apart.
      sKeys.put("layout-land/layout_score_scroll_bottom_0", cn.renneno.music.R.layout.layout_score_scroll_bottom);
      sKeys.put("layout/layout_score_scroll_bottom_0", cn.renneno.music.R.layout.layout_score_scroll_bottom);
      sKeys.put("layout/layout_state_list_0", cn.renneno.music.R.layout.layout_state_list);
      sKeys.put("layout/main_course_fragment_0", cn.renneno.music.R.layout.main_course_fragment);
      sKeys.put("layout/main_discover_fragment_0", cn.renneno.music.R.layout.main_discover_fragment);
      sKeys.put("layout/main_home_fragment_0", cn.renneno.music.R.layout.main_home_fragment);
      sKeys.put("layout/main_home_rank_0", cn.renneno.music.R.layout.main_home_rank);
      sKeys.put("layout/main_set_fragment_0", cn.renneno.music.R.layout.main_set_fragment);
      sKeys.put("layout/main_song_fragment_0", cn.renneno.music.R.layout.main_song_fragment);
      sKeys.put("layout/main_today_activity_0", cn.renneno.music.R.layout.main_today_activity);
      sKeys.put("layout/main_today_fragment_0", cn.renneno.music.R.layout.main_today_fragment);
      sKeys.put("layout/page_teach_player_info_0", cn.renneno.music.R.layout.page_teach_player_info);
      // The last entry; its tag text matches the case for local id 283 in createBindingsGroup6.
      sKeys.put("layout/button_panel_0", cn.renneno.music.R.layout.button_panel);
    }
  }

  /**
   * The name of a variable id, for the messages of the data-binding runtime.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, such as 5, 6 or 14, which are skipped
    // in the table below, so callers must expect null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names data-binding variable ids. The table is built on first use of convertBrIdToString
   * through Java class initialization and never changes afterwards.
   */
  private static class InnerBrLookup {
    /**
     * The ids run from 0 to 90 with gaps, and SparseArray stores only the ids that are put. The
     * constructor argument only sets the first allocation.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(76);

    static {
      // Id 0 is the one the data-binding library reserves for "_all", the notification that every
      // property of an object changed.
      sKeys.put(0, "_all");
      sKeys.put(1, "title");
      sKeys.put(2, "subtitle");
      sKeys.put(3, "myAsset");
      sKeys.put(4, "selected");
      // Ids 5 and 6 are skipped here; asking for their names returns null.
      sKeys.put(7, "count");
      // Where a name already used at a lower id comes again, the id number is appended to keep
      // every string unique. Here "title" is at 1, so id 8 is "title8". The same holds for
      // count12, text15, title23 and every later suffixed name, whose suffix always equals its own
      // id.
      sKeys.put(8, "title8");
      sKeys.put(9, "position");
      sKeys.put(10, "label");
      sKeys.put(11, "levelIds");
      // "count" is already at 7, so id 12 carries the suffix 12.
      sKeys.put(12, "count12");
      sKeys.put(13, "text");
      // Id 14 is skipped, and "text" is already at 13, hence "text15".
      sKeys.put(15, "text15");
      sKeys.put(16, "value");
      sKeys.put(17, "child");
      // Id 18 is skipped between "child" at 17 and this entry at 19.
      sKeys.put(19, "columnCount");
      sKeys.put(20, "editable");
      sKeys.put(21, "loading");
      sKeys.put(22, "playing");
      sKeys.put(23, "title23");
      sKeys.put(24, "looping");
      sKeys.put(25, "shuffling");
      sKeys.put(26, "followed");
      sKeys.put(27, "selectedTags");
      // "position" first appears at 9, so this second use at 28 becomes "position28"; the later
      // position35, position46, position61 and position80 follow the same rule.
      sKeys.put(28, "position28");
      sKeys.put(29, "text29");
      // Id 30 is skipped, as are 33 and 38 further down.
      sKeys.put(31, "priceText");
      sKeys.put(32, "text32");
      sKeys.put(34, "shareInfo");
      sKeys.put(35, "position35");
      sKeys.put(36, "flag");
      // "selected" is at 4, so id 37 is "selected37"; id 45 below becomes "selected45" in the same
      // way.
      sKeys.put(37, "selected37");
      sKeys.put(39, "title39");
      sKeys.put(40, "text40");
      sKeys.put(41, "keyword");
      sKeys.put(42, "tags");
      sKeys.put(43, "loginType");
      sKeys.put(44, "playerState");
      sKeys.put(45, "selected45");
      sKeys.put(46, "position46");
      sKeys.put(47, "orderNo");
      sKeys.put(48, "subtitle48");
      sKeys.put(49, "order");
      sKeys.put(50, "playlistPosition");
      sKeys.put(51, "payMethod");
      // "tags" is at 42, so this later use at 52 carries the suffix 52; id 53 is skipped.
      sKeys.put(52, "tags52");
      // "loading" is at 21, hence "loading54".
      sKeys.put(54, "loading54");
      sKeys.put(55, "rank");
      // Ids 56 and 60 are skipped around this part of the table.
      sKeys.put(57, "unitStatus");
      sKeys.put(58, "muted");
      sKeys.put(59, "price");
      sKeys.put(61, "position61");
      sKeys.put(62, "title62");
      sKeys.put(63, "isVip");
      sKeys.put(64, "isLoggedIn");
      sKeys.put(66, "level");
      // "flag" is at 36, so id 67 is "flag67"; ids 65 and 68 are skipped.
      sKeys.put(67, "flag67");
      sKeys.put(69, "viewModel");
      sKeys.put(70, "vip");
      // Ids 71 and 72 are skipped before "speed" at 73.
      sKeys.put(73, "speed");
      sKeys.put(74, "player");
      sKeys.put(75, "nameMap");
      sKeys.put(76, "playIndex");
      sKeys.put(77, "text77");
      sKeys.put(78, "teacherInfo");
      sKeys.put(79, "index");
      sKeys.put(80, "position80");
      // Id 81 is skipped between "position80" and this entry.
      sKeys.put(82, "sortOrder");
      // "keyword" is at 41, so its second use at 83 becomes "keyword83".
      sKeys.put(83, "keyword83");
      sKeys.put(84, "text84");
      sKeys.put(85, "title85");
      sKeys.put(86, "userInfo");
      sKeys.put(87, "filterViewModel");
      sKeys.put(88, "vipStatus");
      sKeys.put(89, "title89");
      // The highest id in the table is 90; any id above it, or in one of the skipped gaps, makes
      // convertBrIdToString return null.
      sKeys.put(90, "subtitle90");
    }
  }
}
