/*
 * Declares a flat table of int constants, each holding a drawable resource id with its value
 * written into its own name, so DRAWABLE_2130837530 equals 2130837530. Callers use a name instead
 * of a bare literal, and the class holds no state and has no methods. The 246 fields cover every
 * integer from 2130837504 to 2130837749 exactly once. They are declared in blocks out of numeric
 * order, so to find a value you search for its digits rather than scan sorted lines.
 */
package com.bridefen.android.screen.phone.resources;

/**
 * 图片资源 id 常量。<br>
 */
public final class DrawableRes {

    /**
     * First block: 26 ascending values, 2130837530 through 2130837555. A rename must keep the
     * suffix equal to the value, because the name is the only readable key for a number. Searching
     * for 2130837530 finds both the name and the literal, but only while the two are edited
     * together.
     */
    public static final int DRAWABLE_2130837530 = 2130837530;

    public static final int DRAWABLE_2130837531 = 2130837531;

    public static final int DRAWABLE_2130837532 = 2130837532;

    public static final int DRAWABLE_2130837533 = 2130837533;

    public static final int DRAWABLE_2130837534 = 2130837534;

    public static final int DRAWABLE_2130837535 = 2130837535;

    public static final int DRAWABLE_2130837536 = 2130837536;

    public static final int DRAWABLE_2130837537 = 2130837537;

    public static final int DRAWABLE_2130837538 = 2130837538;

    public static final int DRAWABLE_2130837539 = 2130837539;

    public static final int DRAWABLE_2130837540 = 2130837540;

    public static final int DRAWABLE_2130837541 = 2130837541;

    public static final int DRAWABLE_2130837542 = 2130837542;

    public static final int DRAWABLE_2130837543 = 2130837543;

    public static final int DRAWABLE_2130837544 = 2130837544;

    public static final int DRAWABLE_2130837545 = 2130837545;

    public static final int DRAWABLE_2130837546 = 2130837546;

    public static final int DRAWABLE_2130837547 = 2130837547;

    public static final int DRAWABLE_2130837548 = 2130837548;

    public static final int DRAWABLE_2130837549 = 2130837549;

    public static final int DRAWABLE_2130837550 = 2130837550;

    public static final int DRAWABLE_2130837551 = 2130837551;

    public static final int DRAWABLE_2130837552 = 2130837552;

    public static final int DRAWABLE_2130837553 = 2130837553;

    public static final int DRAWABLE_2130837554 = 2130837554;

    public static final int DRAWABLE_2130837555 = 2130837555;

    /**
     * The lowest value in the class, 2130837504, sits alone between blocks. The values 2130837505,
     * 2130837506 and 2130837507 are placed the same way further down, each just before a pair of
     * 26-value blocks.
     */
    public static final int DRAWABLE_2130837504 = 2130837504;

    /**
     * After 2130837504 the pair of blocks is written with the higher range first: 2130837582 to
     * 2130837607 here, then 2130837556 to 2130837581. The lower block fills the gap between
     * 2130837555, where the first block ends, and 2130837582.
     */
    public static final int DRAWABLE_2130837582 = 2130837582;

    public static final int DRAWABLE_2130837583 = 2130837583;

    public static final int DRAWABLE_2130837584 = 2130837584;

    public static final int DRAWABLE_2130837585 = 2130837585;

    public static final int DRAWABLE_2130837586 = 2130837586;

    public static final int DRAWABLE_2130837587 = 2130837587;

    public static final int DRAWABLE_2130837588 = 2130837588;

    public static final int DRAWABLE_2130837589 = 2130837589;

    public static final int DRAWABLE_2130837590 = 2130837590;

    public static final int DRAWABLE_2130837591 = 2130837591;

    public static final int DRAWABLE_2130837592 = 2130837592;

    public static final int DRAWABLE_2130837593 = 2130837593;

    public static final int DRAWABLE_2130837594 = 2130837594;

    public static final int DRAWABLE_2130837595 = 2130837595;

    public static final int DRAWABLE_2130837596 = 2130837596;

    public static final int DRAWABLE_2130837597 = 2130837597;

    public static final int DRAWABLE_2130837598 = 2130837598;

    public static final int DRAWABLE_2130837599 = 2130837599;

    public static final int DRAWABLE_2130837600 = 2130837600;

    public static final int DRAWABLE_2130837601 = 2130837601;

    public static final int DRAWABLE_2130837602 = 2130837602;

    public static final int DRAWABLE_2130837603 = 2130837603;

    public static final int DRAWABLE_2130837604 = 2130837604;

    public static final int DRAWABLE_2130837605 = 2130837605;

    public static final int DRAWABLE_2130837606 = 2130837606;

    public static final int DRAWABLE_2130837607 = 2130837607;

    /**
     * Lower half of the pair, 2130837556 through 2130837581. Together with the block above it, it
     * covers 52 consecutive values.
     */
    public static final int DRAWABLE_2130837556 = 2130837556;

    public static final int DRAWABLE_2130837557 = 2130837557;

    public static final int DRAWABLE_2130837558 = 2130837558;

    public static final int DRAWABLE_2130837559 = 2130837559;

    public static final int DRAWABLE_2130837560 = 2130837560;

    public static final int DRAWABLE_2130837561 = 2130837561;

    public static final int DRAWABLE_2130837562 = 2130837562;

    public static final int DRAWABLE_2130837563 = 2130837563;

    public static final int DRAWABLE_2130837564 = 2130837564;

    public static final int DRAWABLE_2130837565 = 2130837565;

    public static final int DRAWABLE_2130837566 = 2130837566;

    public static final int DRAWABLE_2130837567 = 2130837567;

    public static final int DRAWABLE_2130837568 = 2130837568;

    public static final int DRAWABLE_2130837569 = 2130837569;

    public static final int DRAWABLE_2130837570 = 2130837570;

    public static final int DRAWABLE_2130837571 = 2130837571;

    public static final int DRAWABLE_2130837572 = 2130837572;

    public static final int DRAWABLE_2130837573 = 2130837573;

    public static final int DRAWABLE_2130837574 = 2130837574;

    public static final int DRAWABLE_2130837575 = 2130837575;

    public static final int DRAWABLE_2130837576 = 2130837576;

    public static final int DRAWABLE_2130837577 = 2130837577;

    public static final int DRAWABLE_2130837578 = 2130837578;

    public static final int DRAWABLE_2130837579 = 2130837579;

    public static final int DRAWABLE_2130837580 = 2130837580;

    public static final int DRAWABLE_2130837581 = 2130837581;

    /**
     * The single value 2130837505 opens the next cycle. The pair after it starts 52 higher than
     * the pair before: 2130837582 + 52 = 2130837634.
     */
    public static final int DRAWABLE_2130837505 = 2130837505;

    /**
     * Upper block of this cycle, 2130837634 through 2130837659, 26 values. Entries inside a block
     * are ascending, so a value can be found by position: DRAWABLE_2130837640 is the seventh entry
     * here.
     */
    public static final int DRAWABLE_2130837634 = 2130837634;

    public static final int DRAWABLE_2130837635 = 2130837635;

    public static final int DRAWABLE_2130837636 = 2130837636;

    public static final int DRAWABLE_2130837637 = 2130837637;

    public static final int DRAWABLE_2130837638 = 2130837638;

    public static final int DRAWABLE_2130837639 = 2130837639;

    public static final int DRAWABLE_2130837640 = 2130837640;

    public static final int DRAWABLE_2130837641 = 2130837641;

    public static final int DRAWABLE_2130837642 = 2130837642;

    public static final int DRAWABLE_2130837643 = 2130837643;

    public static final int DRAWABLE_2130837644 = 2130837644;

    public static final int DRAWABLE_2130837645 = 2130837645;

    public static final int DRAWABLE_2130837646 = 2130837646;

    public static final int DRAWABLE_2130837647 = 2130837647;

    public static final int DRAWABLE_2130837648 = 2130837648;

    public static final int DRAWABLE_2130837649 = 2130837649;

    public static final int DRAWABLE_2130837650 = 2130837650;

    public static final int DRAWABLE_2130837651 = 2130837651;

    public static final int DRAWABLE_2130837652 = 2130837652;

    public static final int DRAWABLE_2130837653 = 2130837653;

    public static final int DRAWABLE_2130837654 = 2130837654;

    public static final int DRAWABLE_2130837655 = 2130837655;

    public static final int DRAWABLE_2130837656 = 2130837656;

    public static final int DRAWABLE_2130837657 = 2130837657;

    public static final int DRAWABLE_2130837658 = 2130837658;

    public static final int DRAWABLE_2130837659 = 2130837659;

    /**
     * Lower half of this pair, 2130837608 to 2130837633. It ends one below 2130837634, where the
     * block above starts.
     */
    public static final int DRAWABLE_2130837608 = 2130837608;

    public static final int DRAWABLE_2130837609 = 2130837609;

    public static final int DRAWABLE_2130837610 = 2130837610;

    public static final int DRAWABLE_2130837611 = 2130837611;

    public static final int DRAWABLE_2130837612 = 2130837612;

    public static final int DRAWABLE_2130837613 = 2130837613;

    public static final int DRAWABLE_2130837614 = 2130837614;

    public static final int DRAWABLE_2130837615 = 2130837615;

    public static final int DRAWABLE_2130837616 = 2130837616;

    public static final int DRAWABLE_2130837617 = 2130837617;

    public static final int DRAWABLE_2130837618 = 2130837618;

    public static final int DRAWABLE_2130837619 = 2130837619;

    public static final int DRAWABLE_2130837620 = 2130837620;

    public static final int DRAWABLE_2130837621 = 2130837621;

    public static final int DRAWABLE_2130837622 = 2130837622;

    public static final int DRAWABLE_2130837623 = 2130837623;

    public static final int DRAWABLE_2130837624 = 2130837624;

    public static final int DRAWABLE_2130837625 = 2130837625;

    public static final int DRAWABLE_2130837626 = 2130837626;

    public static final int DRAWABLE_2130837627 = 2130837627;

    public static final int DRAWABLE_2130837628 = 2130837628;

    public static final int DRAWABLE_2130837629 = 2130837629;

    public static final int DRAWABLE_2130837630 = 2130837630;

    public static final int DRAWABLE_2130837631 = 2130837631;

    public static final int DRAWABLE_2130837632 = 2130837632;

    public static final int DRAWABLE_2130837633 = 2130837633;

    /**
     * Third single value, 2130837506. It is followed by the pair 2130837686 to 2130837711 and
     * 2130837660 to 2130837685, again 52 higher than the previous pair.
     */
    public static final int DRAWABLE_2130837506 = 2130837506;

    /**
     * Upper block 2130837686 to 2130837711. The value after its last, 2130837712, is where the
     * lower block of the next cycle begins.
     */
    public static final int DRAWABLE_2130837686 = 2130837686;

    public static final int DRAWABLE_2130837687 = 2130837687;

    public static final int DRAWABLE_2130837688 = 2130837688;

    public static final int DRAWABLE_2130837689 = 2130837689;

    public static final int DRAWABLE_2130837690 = 2130837690;

    public static final int DRAWABLE_2130837691 = 2130837691;

    public static final int DRAWABLE_2130837692 = 2130837692;

    public static final int DRAWABLE_2130837693 = 2130837693;

    public static final int DRAWABLE_2130837694 = 2130837694;

    public static final int DRAWABLE_2130837695 = 2130837695;

    public static final int DRAWABLE_2130837696 = 2130837696;

    public static final int DRAWABLE_2130837697 = 2130837697;

    public static final int DRAWABLE_2130837698 = 2130837698;

    public static final int DRAWABLE_2130837699 = 2130837699;

    public static final int DRAWABLE_2130837700 = 2130837700;

    public static final int DRAWABLE_2130837701 = 2130837701;

    public static final int DRAWABLE_2130837702 = 2130837702;

    public static final int DRAWABLE_2130837703 = 2130837703;

    public static final int DRAWABLE_2130837704 = 2130837704;

    public static final int DRAWABLE_2130837705 = 2130837705;

    public static final int DRAWABLE_2130837706 = 2130837706;

    public static final int DRAWABLE_2130837707 = 2130837707;

    public static final int DRAWABLE_2130837708 = 2130837708;

    public static final int DRAWABLE_2130837709 = 2130837709;

    public static final int DRAWABLE_2130837710 = 2130837710;

    public static final int DRAWABLE_2130837711 = 2130837711;

    /**
     * Lower block 2130837660 to 2130837685. It continues straight on from 2130837659, the last
     * value of the previous pair, so no integer is skipped between cycles.
     */
    public static final int DRAWABLE_2130837660 = 2130837660;

    public static final int DRAWABLE_2130837661 = 2130837661;

    public static final int DRAWABLE_2130837662 = 2130837662;

    public static final int DRAWABLE_2130837663 = 2130837663;

    public static final int DRAWABLE_2130837664 = 2130837664;

    public static final int DRAWABLE_2130837665 = 2130837665;

    public static final int DRAWABLE_2130837666 = 2130837666;

    public static final int DRAWABLE_2130837667 = 2130837667;

    public static final int DRAWABLE_2130837668 = 2130837668;

    public static final int DRAWABLE_2130837669 = 2130837669;

    public static final int DRAWABLE_2130837670 = 2130837670;

    public static final int DRAWABLE_2130837671 = 2130837671;

    public static final int DRAWABLE_2130837672 = 2130837672;

    public static final int DRAWABLE_2130837673 = 2130837673;

    public static final int DRAWABLE_2130837674 = 2130837674;

    public static final int DRAWABLE_2130837675 = 2130837675;

    public static final int DRAWABLE_2130837676 = 2130837676;

    public static final int DRAWABLE_2130837677 = 2130837677;

    public static final int DRAWABLE_2130837678 = 2130837678;

    public static final int DRAWABLE_2130837679 = 2130837679;

    public static final int DRAWABLE_2130837680 = 2130837680;

    public static final int DRAWABLE_2130837681 = 2130837681;

    public static final int DRAWABLE_2130837682 = 2130837682;

    public static final int DRAWABLE_2130837683 = 2130837683;

    public static final int DRAWABLE_2130837684 = 2130837684;

    public static final int DRAWABLE_2130837685 = 2130837685;

    /**
     * Last single value, 2130837507. The pair after it breaks the 26-value pattern, as its upper
     * block has only 12 values.
     */
    public static final int DRAWABLE_2130837507 = 2130837507;

    /**
     * Upper block of the final pair, 2130837738 to 2130837749. It holds 12 values, and 2130837749
     * is the highest value in the class.
     */
    public static final int DRAWABLE_2130837738 = 2130837738;

    public static final int DRAWABLE_2130837739 = 2130837739;

    public static final int DRAWABLE_2130837740 = 2130837740;

    public static final int DRAWABLE_2130837741 = 2130837741;

    public static final int DRAWABLE_2130837742 = 2130837742;

    public static final int DRAWABLE_2130837743 = 2130837743;

    public static final int DRAWABLE_2130837744 = 2130837744;

    public static final int DRAWABLE_2130837745 = 2130837745;

    public static final int DRAWABLE_2130837746 = 2130837746;

    public static final int DRAWABLE_2130837747 = 2130837747;

    public static final int DRAWABLE_2130837748 = 2130837748;

    public static final int DRAWABLE_2130837749 = 2130837749;

    /**
     * Lower block 2130837712 to 2130837737, a full 26 values, ending directly below 2130837738.
     */
    public static final int DRAWABLE_2130837712 = 2130837712;

    public static final int DRAWABLE_2130837713 = 2130837713;

    public static final int DRAWABLE_2130837714 = 2130837714;

    public static final int DRAWABLE_2130837715 = 2130837715;

    public static final int DRAWABLE_2130837716 = 2130837716;

    public static final int DRAWABLE_2130837717 = 2130837717;

    public static final int DRAWABLE_2130837718 = 2130837718;

    public static final int DRAWABLE_2130837719 = 2130837719;

    public static final int DRAWABLE_2130837720 = 2130837720;

    public static final int DRAWABLE_2130837721 = 2130837721;

    public static final int DRAWABLE_2130837722 = 2130837722;

    public static final int DRAWABLE_2130837723 = 2130837723;

    public static final int DRAWABLE_2130837724 = 2130837724;

    public static final int DRAWABLE_2130837725 = 2130837725;

    public static final int DRAWABLE_2130837726 = 2130837726;

    public static final int DRAWABLE_2130837727 = 2130837727;

    public static final int DRAWABLE_2130837728 = 2130837728;

    public static final int DRAWABLE_2130837729 = 2130837729;

    public static final int DRAWABLE_2130837730 = 2130837730;

    public static final int DRAWABLE_2130837731 = 2130837731;

    public static final int DRAWABLE_2130837732 = 2130837732;

    public static final int DRAWABLE_2130837733 = 2130837733;

    public static final int DRAWABLE_2130837734 = 2130837734;

    public static final int DRAWABLE_2130837735 = 2130837735;

    public static final int DRAWABLE_2130837736 = 2130837736;

    public static final int DRAWABLE_2130837737 = 2130837737;

    /**
     * Closing block of 22 values, 2130837508 through 2130837529. It fills the gap between the four
     * single values, 2130837504 to 2130837507, and the first block at 2130837530. Before adding a
     * drawable, check that the new number is unused, because javac does not reject two fields with
     * the same value.
     */
    public static final int DRAWABLE_2130837508 = 2130837508;

    public static final int DRAWABLE_2130837509 = 2130837509;

    public static final int DRAWABLE_2130837510 = 2130837510;

    public static final int DRAWABLE_2130837511 = 2130837511;

    public static final int DRAWABLE_2130837512 = 2130837512;

    public static final int DRAWABLE_2130837513 = 2130837513;

    public static final int DRAWABLE_2130837514 = 2130837514;

    public static final int DRAWABLE_2130837515 = 2130837515;

    public static final int DRAWABLE_2130837516 = 2130837516;

    public static final int DRAWABLE_2130837517 = 2130837517;

    public static final int DRAWABLE_2130837518 = 2130837518;

    public static final int DRAWABLE_2130837519 = 2130837519;

    public static final int DRAWABLE_2130837520 = 2130837520;

    public static final int DRAWABLE_2130837521 = 2130837521;

    public static final int DRAWABLE_2130837522 = 2130837522;

    public static final int DRAWABLE_2130837523 = 2130837523;

    public static final int DRAWABLE_2130837524 = 2130837524;

    public static final int DRAWABLE_2130837525 = 2130837525;

    public static final int DRAWABLE_2130837526 = 2130837526;

    public static final int DRAWABLE_2130837527 = 2130837527;

    public static final int DRAWABLE_2130837528 = 2130837528;

    /**
     * All these constants are plain int, so the compiler cannot tell a drawable id from a view id
     * or a string id. Passing DRAWABLE_2130837529 where another kind of id is expected compiles
     * without error.
     */
    public static final int DRAWABLE_2130837529 = 2130837529;
}
