/*
 * Holds fixed integer tables and no behaviour: one nested class of single int constants and one of
 * int arrays, with no methods, shared state or required call order. Values are reached by name,
 * and the arrays also fix an order, so any code reading them by index depends on each position.
 * Array values fall into two bands, one near 16.8 million and one near 2.13 billion. Every array
 * lists its values in ascending order, so lower-band values always come first. Many values recur
 * in several arrays, and each copy must be edited separately.
 */
package com.velnevio.mydefaultpname;

/**
 * The class is final and has only static members; it keeps Java's implicit public constructor, but
 * an instance carries no state of its own.
 */
public final class AppResources {
    /**
     * Each field is a static final int initialised from a literal, which makes it a compile-time
     * constant: Java copies the number into every class that reads it, so a changed value reaches
     * those classes only when they are recompiled. The 27 values are all distinct.
     */
    public static final class Id {
        /**
         * Declared first yet the largest value in the group; from dimenLabelId down, declaration
         * order is ascending, so declaration order and numeric order differ only here.
         */
        public static final int dimenRootId = 2131297210;

        public static final int dimenLabelId = 2131296393;
        public static final int dimenTitleId = 2131296394;
        public static final int dimenBodyId = 2131296396;
        /**
         * 2131296556 is followed by a gap of three, then dimenHeaderId to dimenPanelId run
         * unbroken from 2131296560 to 2131296564.
         */
        public static final int dimenFooterId = 2131296556;
        public static final int dimenHeaderId = 2131296560;
        public static final int dimenIconId = 2131296561;
        public static final int dimenImageId = 2131296562;
        public static final int dimenButtonId = 2131296563;
        public static final int dimenPanelId = 2131296564;
        public static final int dimenListId = 2131296681;
        public static final int dimenMenuId = 2131296878;
        /**
         * dimenTabId through dimenSwitchId are eight consecutive values, 2131296914 to 2131296921.
         */
        public static final int dimenTabId = 2131296914;
        public static final int dimenToolbarId = 2131296915;
        public static final int dimenCardId = 2131296916;
        public static final int dimenDialogId = 2131296917;
        public static final int dimenSearchId = 2131296918;
        public static final int dimenFabId = 2131296919;
        public static final int dimenChipId = 2131296920;
        public static final int dimenSwitchId = 2131296921;
        public static final int dimenSpinnerId = 2131297017;
        public static final int dimenSliderId = 2131297037;
        public static final int dimenGridId = 2131297188;
        public static final int dimenBadgeId = 2131297189;
        /**
         * The last three fields take 2131297206, 2131297208 and 2131297209; 2131297207 is used
         * nowhere in the class, and 2131297210 belongs to dimenRootId.
         */
        public static final int dimenRowId = 2131297206;
        public static final int dimenColumnId = 2131297208;
        public static final int dimenGroupId = 2131297209;
    }

    /**
     * Arrays are not compile-time constants, so unlike the Id values they are not copied into
     * reading classes; every reader reaches the one array object created when this class is
     * initialised.
     */
    public static final class Styleable {

        /**
         * 29 entries, all in the upper band; the run 2130968693 to 2130968698 also appears, in the
         * same order, in preferenceAttrs, and every value of appBarLayoutAttrs except 2130968671
         * is here too.
         */
        public static final int[] collapsingToolbarAttrs = { 2130968627, 2130968628,
                2130968629, 2130968693, 2130968694, 2130968695, 2130968696,
                2130968697, 2130968698, 2130968743, 2130968747, 2130968748,
                2130968762, 2130968805, 2130968806, 2130968810, 2130968811,
                2130968813, 2130968820, 2130968826, 2130968866, 2130968877,
                2130968895, 2130968899, 2130968900, 2130968955, 2130968958,
                2130969003, 2130969013
        };
    
        /**
         * One element, so 0 is the only valid index; the same 16842931 is index 0 of cardViewAttrs
         * and buttonAttrs.
         */
        public static final int[] navigationIconAttrs = { 16842931 };

        /**
         * Its single value 16843071 is also index 0 of seekBarAttrs.
         */
        public static final int[] drawerArrowAttrs = { 16843071 };

        /**
         * Zero length: a loop over it runs no iterations, and reading index 0 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static final int[] emptyAttrs = new int[0];

        public static final int[] appBarLayoutAttrs = { 2130968627, 2130968628,
                2130968671, 2130968805, 2130968958, 2130969013
        };

        public static final int[] chipAttrs = { 2130968769, 2130968821 };

        /**
         * Eight entries with one lower-band value at index 0, so the upper-band values start at
         * index 1 with 2130968648.
         */
        public static final int[] dialogPreferenceAttrs = { 16842994,
                2130968648, 2130968649, 2130968857, 2130968858, 2130968874,
                2130968938, 2130968939
        };

        /**
         * Five entries; 2130968762 at index 3 recurs in collapsingToolbarAttrs,
         * floatingActionAttrs, sliderTrackAttrs, menuAttrs and gridAttrs.
         */
        public static final int[] snackbarAttrs = { 16842964, 16843919,
                16844096, 2130968762, 2130968770 
        };

        public static final int[] tabLayoutAttrs = { 2130968948, 2130968949 };

        public static final int[] toolbarAttrs = { 2130968850, 2130968851 };

        public static final int[] viewPagerAttrs = { 16843033, 2130968945,
                2130969001, 2130969002
        };

        public static final int[] switchAttrs = { 16843074, 2130968998,
                2130968999, 2130969000
        };

        /**
         * All seven values are in the lower band; indices 1 to 4 hold the consecutive run 16843117
         * to 16843120.
         */
        public static final int[] marginAttrs = { 16842804, 16843117,
                    16843118, 16843119, 16843120, 16843666, 16843667
        };

        /**
         * Eight entries; the last two, 2130968788 and 2130968980, are also the last two of
         * constraintAttrs.
         */
        public static final int[] gridLayoutAttrs = { 16842804, 2130968622,
                 2130968623, 2130968624, 2130968625, 2130968626,
                2130968788, 2130968980
        };

        /**
         * Longest array: 120 entries, two lower-band values then 118 upper-band ones. A position
         * cannot be derived from a value by subtraction because the run has gaps: 2130968588 at
         * index 14 is followed by 2130968590, since 2130968589 is missing here but present in
         * listAttrs.
         */
        public static final int[] textAppearanceAttrs = { 16842839, 16842926,
                     2130968576, 2130968577, 2130968578,
                2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
                2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
                2130968590, 2130968591, 2130968592, 2130968593, 2130968594,
                2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
                2130968600, 2130968601, 2130968602, 2130968603, 2130968604,
                2130968605, 2130968606, 2130968609, 2130968610, 2130968611,
                2130968612, 2130968613, 2130968621, 2130968639, 2130968642,
                2130968643, 2130968644, 2130968645, 2130968646, 2130968651,
                2130968652, 2130968663, 2130968664, 2130968677, 2130968678,
                2130968679, 2130968680, 2130968681, 2130968682, 2130968683,
                2130968684, 2130968685, 2130968687, 2130968705, 2130968745,
                2130968746, 2130968752, 2130968754, 2130968757, 2130968758,
                2130968759, 2130968760, 2130968761, 2130968810, 2130968819,
                2130968855, 2130968856, 2130968859, 2130968860, 2130968861,
                2130968862, 2130968863, 2130968864, 2130968865, 2130968886,
                2130968887, 2130968888, 2130968894, 2130968896, 2130968903,
                2130968904, 2130968905, 2130968906, 2130968928, 2130968929,
                2130968930, 2130968931, 2130968942, 2130968943, 2130968962,
                2130968981, 2130968982, 2130968983, 2130968984, 2130968985,
                2130968986, 2130968987, 2130968988, 2130968989, 2130968991,
                2130969016, 2130969017, 2130969018, 2130969019, 2130969035,
                2130969037, 2130969038, 2130969039, 2130969040, 2130969041,
                2130969042, 2130969043, 2130969044, 2130969045, 2130969046
        };

        /**
         * Its two values, 2130969027 and 2130969028, are exactly the gap in the run held by
         * sheetAttrs.
         */
        public static final int[] checkableAttrs = { 2130969027, 2130969028 };

        public static final int[] floatingActionAttrs = { 2130968762,
                2130968824, 2130968825, 2130968828, 2130968873
        };

        public static final int[] fontAttrs = { 2130968634, 2130968636,
            2130968637 
        };

        public static final int[] radioAttrs = { 2130968616 };

        /**
         * 13 entries: the same 16843071 that fills drawerArrowAttrs, then 16843072 and eleven
         * upper-band values.
         */
        public static final int[] seekBarAttrs = { 16843071, 16843072,
                2130968655, 2130968656, 2130968657,
                2130968658, 2130968659, 2130968660, 2130968699, 2130968700,
                2130968701, 2130968702, 2130968703
        };

        public static final int[] progressAttrs = { 2130968666, 2130968667,
                2130968668, 2130968669 
        };

        /**
         * 16 entries; 2130969003 at index 13 also appears in collapsingToolbarAttrs and
         * preferenceAttrs.
         */
        public static final int[] recyclerViewAttrs = { 2130968674, 2130968675,
                2130968704, 2130968771, 2130968772, 2130968773, 2130968774,
                2130968775, 2130968776, 2130968777, 2130968924, 2130968925,
                2130968952, 2130969003, 2130969004, 2130969015
        };

        public static final int[] ratingBarAttrs = { 2130968837, 2130968838 };

        public static final int[] spinnerAttrs = { 16843173, 16843551,
            2130968617 
        };

        public static final int[] sliderAttrs = { 16843015, 2130968653,
            2130968654 
        };

        public static final int[] stateAttrs = { 2130968830, 2130968951 };

        public static final int[] cardViewAttrs = { 16842931, 2130968834,
                2130968835, 2130968836, 2130968839, 2130968843, 2130968844
        };

        /**
         * 32 entries forming one unbroken run, 2130968711 to 2130968742, so here the index equals
         * the value minus 2130968711; for example 2130968720 is at index 9.
         */
        public static final int[] coordinatorAttrs = { 2130968711, 2130968712,
                2130968713, 2130968714, 2130968715, 2130968716, 2130968717,
                2130968718, 2130968719, 2130968720, 2130968721, 2130968722,
                2130968723, 2130968724, 2130968725, 2130968726, 2130968727,
                2130968728, 2130968729, 2130968730, 2130968731, 2130968732,
                2130968733, 2130968734, 2130968735, 2130968736, 2130968737,
                2130968738, 2130968739, 2130968740, 2130968741, 2130968742
        };

        public static final int[] expandableAttrs = { 2130968640, 2130968641,
            2130968990        };

        public static final int[] searchViewAttrs = { 2130968619, 2130968620,
                2130968632, 2130968676, 2130968755, 2130968798, 2130968941,
                2130968994
        };

        public static final int[] drawerAttrs = { 2130968614, 2130968615,
                2130968749, 2130968750, 2130968751, 2130968785, 2130968786,
                2130968829, 2130968870, 2130968933, 2130968934,
                2130968935
        };

        public static final int[] pullToRefreshAttrs = { 2130968833, 2130968840,
                2130968841, 2130968842, 2130968845, 2130968846, 2130968847,
                2130968848, 2130968849, 2130968852
        };

        /**
         * Nine entries; its first two, 2130968630 and 2130968631, also follow the lower-band value
         * in toggleAttrs.
         */
        public static final int[] menuAttrs = { 2130968630, 2130968631,
                2130968638, 2130968762, 2130968778, 2130968779, 2130968898,
                2130968908, 2130969033
        };

        public static final int[] badgeAttrs = { 2130968633 };

        /**
         * Six consecutive values from 2130968789, so 2130968794 is at index 5.
         */
        public static final int[] circleImageAttrs = { 2130968789, 2130968790,
                2130968791, 2130968792, 2130968793, 2130968794
        };

        public static final int[] listPopupAttrs = { 16844082, 16844083,
                16844095, 2130968787, 2130968795, 2130968796
        };

        public static final int[] linearLayoutAttrs = { 16843017, 16843264,
            2130968797 
        };

        public static final int[] themeAttrs = { 2130968662, 2130968688,
                2130968765, 2130968766, 2130968767, 2130968768, 2130968800,
                2130968801, 2130968803, 2130968804, 2130968812, 2130968853,
                2130968854, 2130968878, 2130968881, 2130968921, 2130968922,
                2130968992, 2130969034, 2130969047
        };

        public static final int[] imageAttrs = { 16842927, 16842948,
                16843046, 16843047, 16843048, 2130968748,
                2130968753, 2130968872, 2130968936
        };

        public static final int[] buttonAttrs = { 16842931, 16842996,
                16842997, 16843137 
        };

        public static final int[] scrollAttrs = { 16843436, 16843437 };

        public static final int[] lottieAttrs = { 2130968665, 2130968817,
                2130968818 
        };

        public static final int[] actionBarAttrs = { 16842766, 16842960,
                16843156, 16843230, 16843231, 16843232
        };

        /**
         * 23 entries: 13 lower-band values at indices 0 to 12, then 10 upper-band values starting
         * with 2130968589 at index 13.
         */
        public static final int[] listAttrs = { 16842754, 16842766,
                    16842960, 16843014, 16843156, 16843230,
                16843231, 16843233, 16843234, 16843235, 16843236,
                16843237, 16843375, 2130968589, 2130968607, 2130968608,
                2130968618, 2130968690, 2130968814, 2130968815, 2130968879,
                2130968932, 2130969020
        };

        public static final int[] textInputAttrs = { 16842926, 16843052,
                16843053, 16843054, 16843055, 16843056, 16843057,
                2130968897, 2130968953
        };

        /**
         * Ten entries that include all five values of floatingActionAttrs, interleaved with
         * 16842964, 16842973, 16843039, 2130968802 and 2130968827.
         */
        public static final int[] sliderTrackAttrs = { 16842964, 16842973,
             16843039, 2130968762, 2130968802,
                 2130968824, 2130968825,
             2130968827, 2130968828, 2130968873
         };

        public static final int[] switchCompatAttrs = { 16843126, 16843465,
            2130968880 
        };

        public static final int[] tooltipAttrs = { 2130968947 };

        public static final int[] swipeAttrs = { 2130968882, 2130968885 };

        public static final int[] autoCompleteAttrs = { 16842948, 16842993,
                2130968780, 2130968781, 2130968782,
                2130968783, 2130968784, 2130968832, 2130968907, 2130968940,
                2130968946
        };

        /**
         * 13 entries: 16843037 at index 0, then the unbroken run 2130968909 to 2130968920, so
         * 2130968920 is at index 12.
         */
        public static final int[] cornerAttrs = { 16843037, 2130968909,
                2130968910, 2130968911, 2130968912, 2130968913, 2130968914,
                2130968915, 2130968916, 2130968917, 2130968918, 2130968919,
                2130968920
        };

        public static final int[] chipGroupAttrs = { 2130968822 };
        
        public static final int[] bottomNavAttrs = { 2130968635};

        public static final int[] viewAttrs = { 16842970, 16843039,
                16843296, 16843364, 2130968670, 2130968689, 2130968744,
                2130968799, 2130968816, 2130968831, 2130968901, 2130968902,
                2130968926, 2130968927, 2130968954, 2130968959, 2130969036
        };

        public static final int[] compoundButtonAttrs = { 2130968650, 2130968686,
            2130968923 
        };

        public static final int[] gridAttrs = { 16843039, 2130968762,
            2130968868 
        };

        /**
         * Four lower-band values then 2130968895, which also appears in collapsingToolbarAttrs and
         * preferenceAttrs.
         */
        public static final int[] colorAttrs = { 16842930, 16843126,
                 16843131, 16843362, 2130968895 
        };

        public static final int[] fragmentAttrs = { 16843044, 16843045,
                16843074, 2130968937, 2130968944, 2130968960, 2130968961,
                2130968963, 2130968995, 2130968996, 2130968997, 2130969021,
                2130969022, 2130969023
        };

        public static final int[] actionModeAttrs = { 16842754, 16842994,
            16843087 
        };

        /**
         * 16 consecutive values from 2130968964 to 2130968979, so the index is the value minus
         * 2130968964.
         */
        public static final int[] pagerTabAttrs = { 2130968964, 2130968965,
                2130968966, 2130968967, 2130968968, 2130968969, 2130968970,
                2130968971, 2130968972, 2130968973, 2130968974, 2130968975,
                2130968976, 2130968977, 2130968978, 2130968979
        };

        /**
         * 13 entries, 11 of them in the lower band; 16842905 is skipped between 16842904 and
         * 16842906.
         */
        public static final int[] constraintAttrs = { 16842901, 16842902,
                16842903, 16842904, 16842906, 16842907,
                16843105, 16843106, 16843107, 16843108,
                16843692, 2130968788, 2130968980
        };
            

        public static final int[] shapeAttrs = { 16842906, 16843088,
                2130968707, 2130968708, 2130968709, 2130968710, 2130968763,
                2130968764, 2130968807, 2130968808, 2130968809, 2130968889,
                2130968890, 2130968891, 2130968892, 2130968893
        };

        public static final int[] mapAttrs = { 2130968691, 2130968692,
                2130968950, 2130969014
        };

        /**
         * 29 entries, the same length as collapsingToolbarAttrs but not the same contents; the two
         * share 2130968693 to 2130968698, 2130968866, 2130968895, 2130968955 and 2130969003. Its
         * index 0, 16842927, is also index 0 of imageAttrs.
         */
        public static final int[] preferenceAttrs = { 16842927, 16843072,
                2130968647, 2130968672, 2130968673, 2130968693,
                2130968694, 2130968695, 2130968696, 2130968697, 2130968698,
                2130968866, 2130968867, 2130968869, 2130968875, 2130968876,
                2130968895, 2130968955, 2130968956, 2130968957, 2130969003,
                2130969005, 2130969006, 2130969007, 2130969008, 2130969009,
                2130969010, 2130969011, 2130969012
        };

        public static final int[] spacingAttrs = { 16842752, 16842970,
                2130968883, 2130968884, 2130968993
        };

        public static final int[] toggleAttrs = { 16842964, 2130968630,
            2130968631 
        };

        public static final int[] wrapAttrs = { 16842960, 16842994,
            16842995 
        };

        /**
         * Six values with 2130969027 and 2130969028 missing between 2130969026 and 2130969029, so
         * 2130969029 sits at index 3.
         */
        public static final int[] sheetAttrs = { 2130969024, 2130969025, 
                2130969026, 2130969029,  2130969030,2130969031
                
        };
    }
}
