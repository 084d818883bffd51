/*
 * Fixed int ids that binding classes use in place of variable names. Each value appears once, and
 * the numbering has holes (5, 6, 14 and 18 among them), so the top id, 90, is not a count of
 * variables. Every name with a numeric suffix carries that number as its value, such as title8 = 8
 * and subtitle90 = 90, which keeps it apart from the unsuffixed id of the same base name.
 */
package cn.renneno.music;

/**
 * The variable ids of the data bindings, as the binding classes pass them to notifyPropertyChanged
 * and compare them in setVariable. An id is named after the variable that uses it most.
 */
public class BR {
  /**
   * Id 0 stands for all properties at once: BaseObservable.notifyChange sends it, and a binding
   * that receives it treats every variable as changed.
   */
  public static final int _all = 0;

  /**
   * This id is separate from title8, title23, title39, title62, title85 and title89.
   */
  public static final int title = 1;

  public static final int subtitle = 2;

  public static final int myAsset = 3;

  public static final int selected = 4;

  /**
   * The values jump from 4 to 7 here; 5 and 6 are unassigned.
   */
  public static final int count = 7;

  public static final int title8 = 8;

  public static final int position = 9;

  public static final int label = 10;

  public static final int levelIds = 11;

  public static final int count12 = 12;

  public static final int text = 13;

  public static final int text15 = 15;

  public static final int value = 16;

  public static final int child = 17;

  /**
   * Follows 17 directly; 18 is unassigned.
   */
  public static final int columnCount = 19;

  public static final int editable = 20;

  public static final int loading = 21;

  public static final int playing = 22;

  public static final int title23 = 23;

  public static final int looping = 24;

  public static final int shuffling = 25;

  public static final int followed = 26;

  public static final int selectedTags = 27;

  public static final int position28 = 28;

  public static final int text29 = 29;

  /**
   * 31 follows 29; 30 is unassigned.
   */
  public static final int priceText = 31;

  public static final int text32 = 32;

  public static final int shareInfo = 34;

  public static final int position35 = 35;

  public static final int flag = 36;

  public static final int selected37 = 37;

  public static final int title39 = 39;

  public static final int text40 = 40;

  public static final int keyword = 41;

  public static final int tags = 42;

  public static final int loginType = 43;

  public static final int playerState = 44;

  public static final int selected45 = 45;

  public static final int position46 = 46;

  public static final int orderNo = 47;

  public static final int subtitle48 = 48;

  public static final int order = 49;

  public static final int playlistPosition = 50;

  public static final int payMethod = 51;

  public static final int tags52 = 52;

  public static final int loading54 = 54;

  public static final int rank = 55;

  public static final int unitStatus = 57;

  public static final int muted = 58;

  public static final int price = 59;

  public static final int position61 = 61;

  public static final int title62 = 62;

  public static final int isVip = 63;

  public static final int isLoggedIn = 64;

  public static final int level = 66;

  public static final int flag67 = 67;

  public static final int viewModel = 69;

  public static final int vip = 70;

  public static final int speed = 73;

  public static final int player = 74;

  public static final int nameMap = 75;

  public static final int playIndex = 76;

  public static final int text77 = 77;

  public static final int teacherInfo = 78;

  public static final int index = 79;

  public static final int position80 = 80;

  public static final int sortOrder = 82;

  public static final int keyword83 = 83;

  public static final int text84 = 84;

  public static final int title85 = 85;

  public static final int userInfo = 86;

  public static final int filterViewModel = 87;

  public static final int vipStatus = 88;

  public static final int title89 = 89;

  /**
   * The highest id; a new one must take a value not used above.
   */
  public static final int subtitle90 = 90;
}
