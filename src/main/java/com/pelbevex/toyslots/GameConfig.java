/*
 * Keeps fixed game data in public static fields: the virtual screen size, a palette of colors,
 * text for credits, help, tips, flavor lines and stat labels, music paths, three reel layouts and
 * two payout tables. Only aspectRatio is derived from other values; everything else is written out
 * literally and built once when the class initializes. The arrays and Color objects are mutable
 * shared instances, so code must treat them as read-only, since any write is seen by every reader.
 */
package com.pelbevex.toyslots;

import com.badlogic.gdx.graphics.Color;
import com.pelbevex.toyslots.ui.SymbolSlot;

public final class GameConfig
{
	/**
	 * Not final, unlike aspectRatio, so assigning new sizes later leaves aspectRatio at its
	 * original result.
	 */
	public static float virtualWidth = 480f;
	public static float virtualHeight = 800f;
	/**
	 * Computed once at class initialization from the starting sizes: 480 / 800 gives 0.6.
	 */
	public static final float aspectRatio = virtualWidth / virtualHeight;

	/**
	 * whiteColor, whiteColor2, whiteColor3 and whiteColor4 all hold the library's shared
	 * Color.WHITE object itself, so calling set or mul on any of them would change all four and
	 * every other use of Color.WHITE.
	 */
	public static final Color whiteColor = Color.WHITE;
	public static final Color grayColor = new Color(.625f, .625f, .625f, 1f);
	public static final Color whiteColor2 = Color.WHITE;
	/**
	 * Channels are written as hexadecimal bytes divided by 255f to give the 0 to 1 floats Color
	 * takes, with the fourth argument as alpha.
	 */
	public static final Color goldColor = new Color(0xd4 / 255f, 0xaa / 255f, 0, 1);
	public static final Color darkGoldColor = new Color(0x6a / 255f, 0x55 / 255f, 0, 1);
	/**
	 * redColor, brightRedColor and lightRedColor have equal values but are separate objects, as
	 * are darkRedColor and maroonColor, so changing one leaves the others as they are.
	 */
	public static final Color redColor = new Color(1, 0, 0, 1);
	public static final Color darkRedColor = new Color(0x80 / 255f, 0, 0, 1);
	public static final Color brightRedColor = new Color(1, 0, 0, 1);
	public static final Color maroonColor = new Color(0x80 / 255f, 0, 0, 1);
	public static final Color greenColor = new Color(0, .75f, 0, 1);
	public static final Color whiteColor3 = Color.WHITE;
	public static final Color darkGrayColor = new Color(.25f, .25f, .25f, 1f);
	public static final Color whiteColor4 = Color.WHITE;
	public static final Color yellowTransparentColor = new Color(1, 1, 0, .75f);
	public static final Color lightRedColor = new Color(1, 0, 0, 1);
	public static final Color tanColor = new Color(.8666667f, .8f, .52549019607f, 1);

	/**
	 * Entries alternate heading and body: even indices are headings, and odd indices are the text
	 * under them, ending with a newline, a line holding one space and a newline to leave a gap
	 * before the next heading; the 14 entries form seven pairs.
	 */
	public static final String[] creditsLines = { "Example Games\n", "examplegames.example\n \n", "Contact us",
			"contact\n-at-\nexamplegames.example\n \n", "Lead Programmer\n& Artist:", "Jordan Smith\n \n", "Game Frameworks:",
			"libgdx\nArtemis\n \n", "Animations:", "Universal Tween Engine\n \n", "Sounds:", "indieSFX\nSam Rivers\n \n",
			"Fonts:", "Lee Morgan\n \n" };
	/**
	 * All three paths end in .ogg, while GameAssets switches sound extensions at runtime.
	 */
	public static final String[] musicPaths = { "data/FeelGood.ogg", "data/FluffDuck.ogg", "data/PlainLoafer.ogg" };
	/**
	 * Each reel layout holds 30 SymbolSlot entries built once at class load; across the three
	 * layouts the first constructor argument ranges from 0 to 8 and the second from 0 to 5, with
	 * most entries having 0 as the second argument.
	 */
	public static final SymbolSlot[] reelOneLayout = { new SymbolSlot(0, 0),
			new SymbolSlot(1, 0), new SymbolSlot(4, 0), new SymbolSlot(3, 3),
			new SymbolSlot(5, 0), new SymbolSlot(2, 0), new SymbolSlot(0, 2),
			new SymbolSlot(6, 0), new SymbolSlot(1, 0), new SymbolSlot(7, 0),
			new SymbolSlot(0, 0), new SymbolSlot(3, 0), new SymbolSlot(5, 0),
			new SymbolSlot(2, 1), new SymbolSlot(1, 0), new SymbolSlot(0, 0),
			new SymbolSlot(3, 0), new SymbolSlot(1, 2), new SymbolSlot(8, 0),
			new SymbolSlot(0, 0), new SymbolSlot(1, 0), new SymbolSlot(2, 2),
			new SymbolSlot(3, 0), new SymbolSlot(5, 0), new SymbolSlot(0, 0),
			new SymbolSlot(4, 4), new SymbolSlot(1, 0), new SymbolSlot(7, 0),
			new SymbolSlot(2, 0), new SymbolSlot(6, 0) };
	/**
	 * Holds the only second argument of 5 in any layout, in the tenth entry (6, 5).
	 */
	public static final SymbolSlot[] reelTwoLayout = { new SymbolSlot(5, 0),
			new SymbolSlot(0, 0), new SymbolSlot(1, 0), new SymbolSlot(3, 3),
			new SymbolSlot(5, 0), new SymbolSlot(3, 0), new SymbolSlot(1, 0),
			new SymbolSlot(7, 0), new SymbolSlot(0, 0), new SymbolSlot(6, 5),
			new SymbolSlot(2, 0), new SymbolSlot(1, 0), new SymbolSlot(0, 0),
			new SymbolSlot(5, 0), new SymbolSlot(2, 1), new SymbolSlot(6, 0),
			new SymbolSlot(3, 0), new SymbolSlot(4, 0), new SymbolSlot(1, 1),
			new SymbolSlot(0, 0), new SymbolSlot(8, 0), new SymbolSlot(1, 0),
			new SymbolSlot(7, 0), new SymbolSlot(0, 0), new SymbolSlot(5, 2),
			new SymbolSlot(3, 0), new SymbolSlot(2, 0), new SymbolSlot(1, 0),
			new SymbolSlot(0, 2), new SymbolSlot(7, 0) };
	/**
	 * Holds first argument 8 twice, at indices 17 and 28, where each of the other two layouts
	 * holds it once.
	 */
	public static final SymbolSlot[] reelThreeLayout = {
			new SymbolSlot(0, 0), new SymbolSlot(1, 0), new SymbolSlot(0, 2),
			new SymbolSlot(5, 0), new SymbolSlot(1, 0), new SymbolSlot(3, 1),
			new SymbolSlot(6, 0), new SymbolSlot(1, 0), new SymbolSlot(5, 0),
			new SymbolSlot(0, 0), new SymbolSlot(2, 4), new SymbolSlot(0, 0),
			new SymbolSlot(1, 0), new SymbolSlot(4, 0), new SymbolSlot(5, 0),
			new SymbolSlot(6, 2), new SymbolSlot(3, 0), new SymbolSlot(8, 0),
			new SymbolSlot(0, 0), new SymbolSlot(3, 1), new SymbolSlot(1, 0),
			new SymbolSlot(5, 0), new SymbolSlot(4, 0), new SymbolSlot(3, 0),
			new SymbolSlot(7, 0), new SymbolSlot(0, 0), new SymbolSlot(6, 3),
			new SymbolSlot(1, 0), new SymbolSlot(8, 0), new SymbolSlot(2, 0) };

	/**
	 * Nine ascending amounts from 1 to 1000; the bonus track table below repeats these values with
	 * an extra 2 between 1 and 4.
	 */
	public static final int[] payoutAmounts = { 1, 4, 6, 8, 10, 20, 50, 100,
			1000 };
	/**
	 * Eighteen entries: indices 0 to 7 are zero, then index 8 is 1, index 9 is 2 and so on up to
	 * index 17 at 1000, so any index below 8 yields no amount.
	 */
	public static final int[] bonusTrackValues = { 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 4, 6, 8, 10, 20, 50, 100, 1000 };

	public static final String[] flavorMessages = { "The elves are busy!",
			"What wonderful toys!", "Merry Christmas!", "Ho! Ho! Ho!",
			"To all a good night!", "Seasons Greetings!", "I like hot cocoa.",
			"Is Santa coming?", "Got milk..and cookies?", "Need to get three!",
			"Oh no! Scut Farkus!", "Is that mistletoe!?", "Joy to the World!",
			"Don't open 'til Christmas!", "Glad tidings we bring.",
			"Happy Holidays!", "He's making a list.", "He's checking it twice.",
			"He's gonna find out!", "Who's naughty & nice?",
			"Believe to receive!", "Jingle Bells!", "Let's make snow angels!",
			"Snowball fight!", "Santa's little helpers.", "'Tis the season",
			"When a bell rings...", "...an angel gets its wings.",
			"You'll shoot your eye out!", "Ooohh fuuuUUDGE!",
			"It's a Festivus Miracle!" };

	/**
	 * Seven names whose order differs from miniGameDescriptions, so a name's index cannot be used
	 * to find its description.
	 */
	public static final String[] miniGameNames = { "Deck the Halls",
			"On Dasher", "Naw, Humbug", "Sugar Plum Dreams", "Yankee Swap",
			"Oh Boy, Toy Joy", "Secret Santa" };
	/**
	 * Fourteen help paragraphs; the bet amounts quoted here ($1, $5, $10) match the BET_1, BET_5
	 * and BET_10 events, so changing bet sizes means updating this text and tipTexts too.
	 */
	public static final String[] helpTexts = { "Bets are fixed at $1, $5, or $10 per spin.",
			"Changing your bet with a nudge or hold bonus active will CANCEL the bonus!",
			"To win all you need to do is get three images that match in a row.  You can do this with a lucky spin, holding or nudging the right slots, or winning a mini-game!",
			"The bonus track consists of 4 stockings and 3 presents by the fireplace.",
			"Some reels have number bonuses.  These will propel you along the bonus track by the fireplace!",
			"The bonus track allows you to win without needing three in a row!",
			"Use up a nudge to move one reel down one spot!",
			"Nudges are assigned randomly.  You can win from one to four nudges!",
			"If you don't spend all your nudges, you might luck out and win the bank bonus so they carry over to your next spin!",
			"You may get lucky and be awarded a hold bonus.  With this you can HOLD one or more reels for your next spin!",
			"Get to the fourth position on the bonus track to unlock one of the mini-games!  You must hit it EXACTLY!",
			"Get beyond the seventh position of the bonus track and you will be awarded an automatic payoff without even needing to get three in a row.  How cool is that?!",
			"When you have a nudge to use, touch one of the symbols above the reel to peek at what's coming up.  Use that to plan your strategy!",
			"The Track Held bonus will randomly light up.  If it does, the bonus track will persist to the next spin instead of being reset!" };
	/**
	 * Index 0 is a general introduction and indices 1 to 7 each describe one mini-game, named
	 * before the colon, in an order unlike miniGameNames: miniGameNames[0], Deck the Halls, is
	 * described at index 4 under the spelling Deck The Halls.
	 */
	public static final String[] miniGameDescriptions = {
			"There are several mini-games that can be unlocked by reaching the BONUS marker on the bonus track.",
			"Sugar Plum Dreams: Watch the payoff highlight. When it is on your desired payoff spot, quickly hit the lit reel button to win that payoff!",
			"On Dasher: You automatically win a random payout!",
			"Naw, Humbug: Bonus track items will alternately highlight.  Hitting the STOP button when the higher item is highlighted will advance you along.  It gets more difficult as you go further!",
			"Deck The Halls: Random spots on the bonus track will be highlighted.  Hit the STOP button to see what you've won!",
			"Yankee Swap: The reel buttons bounce back and forth.  Hit the STOP button to select the corresponding reel.  The selected reel will now advance one step at a time.  You will have several chances to stop it on a position!",
			"Oh Boy, Toy Joy: Similar to Deck the Halls but quicker and with better payouts!",
			"Secret Santa: YOU are in control of the reel stopping points.  Good luck!" };

	/**
	 * Seventeen tips; several repeat help text, such as the fixed bet sizes and the bet-change
	 * warning, so edits to one list may need matching edits in the other.
	 */
	public static final String[] tipTexts = {
			"Press the Start button to get a free bankroll to begin playing!",
			"Bets are fixed at $1, $5, or $10 per spin!",
			"Changing your bet with a nudge or hold bonus active will CANCEL the bonus!",
			"Use the config button in the upper left corner to bring up the in-game menu for help!",
			"Visit the in-game menu to launch the online component!",
			"While there is a bit of luck involved, strategy is also key.  Go for three or try to advance the bonus track?  You decide!",
			"When you have one or more nudges, you can touch the peek symbols to peek at the reels!",
			"Nudges are assigned randomly!",
			"You advance on the bonus track by landing on number bonuses in the slot reels!",
			"If you advance beyond the last spot on the bonus track, you'll earn an automatic win!",
			"Being successful at mini-games will earn you additional winnings!",
			"If you win the 'banked' bonus, your nudges are available on your next turn!",
			"You may win the repeat bonus if you use up all your nudges - giving them all back to you!",
			"Nudge gambles may win you even more nudges!",
			"If you win the 'track held' bonus, the bonus track will persist to your next turn!",
			"The bonus track MAY reset when at the 5th position or less.  It will ALWAYS reset above that!",
			"Have trouble with timing?  Try hitting your button just *before* it gets lit!" };
    /**
     * Stat labels are typed as CharSequence, which a scene2d Label accepts directly as its text.
     */
    public static final CharSequence miniGamesPlayedLabel = "Mini-games played";
    public static final CharSequence totalNudgeCountLabel = "Total Nudge Count";
    public static final CharSequence threeInARowLabel = "Three In a Rows";
    public static final CharSequence jackpotsLabel = "Jackpots";
    public static final CharSequence moneySpentLabel = "Money Spent";
    public static final CharSequence trackBonusesLabel = "Track bonuses";
    public static final CharSequence bankedBonusesLabel = "Banked Bonuses";
    public static final CharSequence repeatBonusesLabel = "Repeat Bonuses";
    public static final CharSequence moneyWonLabel = "Money Won";
}
