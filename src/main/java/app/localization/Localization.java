/*
 * Loads a tab-separated text table in which each line is one string key and each column after the
 * first is one language, keyed by zero-based line index. Constructing it publishes the instance in
 * a static field, and the language index selects the column on every lookup. applyLanguage reads
 * the current language from preferences and writes the matching strings into the start, puzzle,
 * win, pause, quit, collection, more-apps, video-reward and promotion panels. Those panels must
 * already exist on the game stage when it runs.
 */
package app.localization;

import com.badlogic.gdx.Gdx;
import app.puzzle.CollectionScreen;
import app.puzzle.MoreAppScreen;
import app.puzzle.PauseScreen;
import app.puzzle.PuzzleScreen;
import app.puzzle.QuitDialog;
import app.puzzle.ResultScreen;
import app.puzzle.ResultScreen2;
import app.puzzle.StartScreen;
import app.puzzle.VideoRewardScreen;
import app.asset.ImageAssets;
import app.screen.GameScreen;
import app.ui.util.WidgetFactory;

import java.util.HashMap;

public class Localization{
	/**
	 * Assigned by the constructor, so it refers to the most recently built instance.
	 */
	public static Localization instance;
	/**
	 * Key is the zero-based line number in the data file; the value holds that line's translations
	 * in column order.
	 */
	public HashMap<Integer, String[]> texts;
	/**
	 * Column index into each value array; it is 0 until applyLanguage reads it from preferences.
	 */
	public int language;
	
	public Localization(){
		instance = this;
		
		String text = Gdx.files.internal("Multilanguage/Data.txt").readString();		
		// Splits on "\n" only; the trimming below removes the "\r" that a Windows line ending
		// leaves.
		String[] lines = text.split("\n");
		
		texts = new HashMap<Integer, String[]>();
		for (int l=0; l < lines.length; l++){
			// A line without a tab gives one part, so an empty array is stored for its key.
			String[] textLines = lines[l].split("\t");
			
			// The first column is skipped; the remaining columns are the translations per language.
			String[] values = new String[textLines.length-1];
			for (int i = 0; i < values.length; ++i) {
				// Only trailing whitespace is removed; leading spaces stay in the text.
				textLines[i+1] = textLines[i+1].replaceAll("\\s+$", "");
				values[i] = textLines[i+1];
			}
			texts.put(l, values);
		}
	}
	
	public String getString(int line){
		return getLine(line + 21);
	}
	
	public String getLine(int line){
		// A key missing from the map gives a NullPointerException, and a language past the line's
		// column count gives an ArrayIndexOutOfBoundsException.
		return texts.get(line)[language];
	}
	
	public void applyLanguage(){
		// libGDX Preferences returns 0 for a missing key, so a fresh install uses the first
		// column.
		language = GameScreen.instance.getPrefs().getInteger("CurrentLanguage");
		
		StartScreen startScreen = GameScreen.instance.getGameStage().getStartPanel();
		startScreen.startButton.getLabel().setText(texts.get(0)[language]);
		startScreen.rankingButton.getLabel().setText(texts.get(1)[language]);
		startScreen.rateButton.getLabel().setText(texts.get(2)[language]);
		startScreen.collectionButton.getLabel().setText(texts.get(3)[language]);
		
		// Language 1 shows the Vietnamese flag image; any other index shows the English one.
		if (language == 1){
			WidgetFactory.setImageTexture(startScreen.languageButton, ImageAssets.instance.languageViet);
		}else{
			WidgetFactory.setImageTexture(startScreen.languageButton, ImageAssets.instance.languageEnglish);
		}
		
		PuzzleScreen puzzleScreen = GameScreen.instance.getGameStage().getPlayingPanel();
		String levelPrefix = texts.get(5)[language];
		// The level label is updated only once a level exists; it is the key-5 prefix followed by
		// the level number.
		if (GameScreen.instance.getLevel() != null)
			puzzleScreen.levelLabel.setText(levelPrefix + GameScreen.instance.getLevel().getLevelNumber());
		
		ResultScreen2 resultScreen2 = GameScreen.instance.getGameStage().getWinPanel();
		resultScreen2.titleLabel.setText(texts.get(6)[language]);
		resultScreen2.nextButton.getLabel().setText(texts.get(7)[language]);
		resultScreen2.leaderboardButton.getLabel().setText(texts.get(1)[language]);
		resultScreen2.setParticleTint();
		
		PauseScreen pauseScreen = GameScreen.instance.getGameStage().getPausePanel();
		// Called after the language field is assigned, so any lookup it makes uses the new column.
		pauseScreen.updateSoundLabel();
		pauseScreen.resumeButton.getLabel().setText(texts.get(15)[language]);
		pauseScreen.titleLabel.setText(texts.get(11)[language]);
		
		QuitDialog quitDialog = GameScreen.instance.getGameStage().getQuitPanel();
		quitDialog.titleLabel.setText(texts.get(16)[language]);
		quitDialog.messageLabel.setText(texts.get(17)[language]);
		quitDialog.noButton.getLabel().setText(texts.get(18)[language]);
		quitDialog.yesButton.getLabel().setText(texts.get(19)[language]);
		
		CollectionScreen collectionScreen = GameScreen.instance.getGameStage().collectionPanel;
		collectionScreen.header.setText(texts.get(3)[language]);
		collectionScreen.closeButton.getLabel().setText(texts.get(4)[language]);
		
		MoreAppScreen moreAppScreen = GameScreen.instance.getGameStage().moreAppPanel;
		moreAppScreen.titleLabel.setText(texts.get(26)[language]);
		moreAppScreen.closeButton.getLabel().setText(texts.get(4)[language]);
		// appButtons stays null until MoreAppScreen.setApps has run.
		if (moreAppScreen.appButtons != null){
			for (int i=0; i < moreAppScreen.appButtons.length; i++){
				if (moreAppScreen.appButtons[i] == null){
					// Only the app buttons stop here; the reward and result screens below still
					// follow the language.
					break;
				}
				// Language 0 captions each app with its description and any other language with
				// its name, the same rule setApps uses at build time.
				if (language == 0)
					moreAppScreen.appButtons[i].getLabel().setText(moreAppScreen.apps[i].description);
				else	
					moreAppScreen.appButtons[i].getLabel().setText(moreAppScreen.apps[i].name);
			}
		}
		
		VideoRewardScreen rewardScreen = GameScreen.instance.getGameStage().videoRewardPanel;
		rewardScreen.titleLabel.setText(texts.get(27)[language]);
		rewardScreen.promptLabel.setText(texts.get(28)[language]);
		rewardScreen.noButton.getLabel().setText(texts.get(29)[language]);
		rewardScreen.yesButton.getLabel().setText(texts.get(30)[language]);
		
		ResultScreen resultScreen = GameScreen.instance.getGameStage().promotionPanel;
		
		resultScreen.downloadButton.getLabel().setText(texts.get(31)[language]);
		
		// There is nothing to relabel until the promotion panel holds a result.
		if (resultScreen.lastResult != null){
			if (language == 0)
				resultScreen.nameLabel.setText(resultScreen.lastResult.description);
			else
				resultScreen.nameLabel.setText(resultScreen.lastResult.name);
		}
	}
}
