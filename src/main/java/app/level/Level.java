/*
 * Turns one tab-separated row of LevelData/LevelData.txt into a playable puzzle. loadInfo reads
 * the row for the level number, then buildLetterGrid fills a 16-slot list with the answer's
 * characters plus random capital letters and shuffles it. The static loadLevels parses the first
 * rows of the same file into LevelInfo records without building any grid.
 */
package app.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.Random;

public class Level
{
    public String answer;
    public String hint;
    public ArrayList<Character> letters;
    public int gridSize;
    public int levelNumber;
    public LevelInfo info;

    /**
     * loadInfo must run before buildLetterGrid, which reads answer and gridSize, and letters is
     * created in between so the grid has a list to fill.
     */
    public Level(int levelNumber) {
        this.levelNumber = levelNumber;
        loadInfo();
        letters = new ArrayList<Character>();
        buildLetterGrid();
    }

    /**
     * Splits on newline and then on tab; each row needs at least seven columns and the file at
     * least numOfLevels rows, or an ArrayIndexOutOfBoundsException follows. Unlike loadInfo, the
     * answer column here only loses trailing whitespace, so an answer of "AB CD" stays "AB CD".
     */
    public static LevelInfo[] loadLevels(int numOfLevels) {
        String data = Gdx.files.internal("LevelData/LevelData.txt").readString();
        String[] datas = data.split("\n");

        LevelInfo[] infos = new LevelInfo[numOfLevels];
        for (int i = 0; i < numOfLevels; i++) {
            String lineInfo = datas[i];
            String[] lineInfoParts = lineInfo.split("\t");

            lineInfoParts[lineInfoParts.length - 1] = lineInfoParts[lineInfoParts.length - 1].replace("\r", "");
            lineInfoParts[3] = lineInfoParts[3].replaceAll("\\s+$", "");

            // trim trailing whitespace
            lineInfoParts[2] = lineInfoParts[2].replaceAll("\\s+$", "");

            LevelInfo info = new LevelInfo(
                lineInfoParts[3], lineInfoParts[2], lineInfoParts[4], lineInfoParts[5], lineInfoParts[6]);
            infos[i] = info;
        }
        return infos;
    }

    /**
     * Answer characters go in unchanged, then random letters pad the list up to gridSize: a
     * 10-letter answer with gridSize 16 gets 6 extra letters, while an answer of 16 or more
     * letters gets none.
     */
    public void buildLetterGrid() {
        char[] answerChars = answer.toCharArray();
        for (char c : answerChars) {
            letters.add(Character.valueOf(c));
        }

        Random random = new Random();
        while (letters.size() < gridSize) {
            char randomChar = (char) ('a' + random.nextInt(26));
            letters.add(Character.valueOf(Character.toUpperCase(randomChar)));
        }
        shuffleLetters();
    }
    public void loadInfo() {
        String data = Gdx.files.internal("LevelData/LevelData.txt").readString();
        String[] datas = data.split("\n");
        // Level numbers are 1-based, so level 1 reads the first line.
        String lineInfo = datas[levelNumber - 1];
        String[] lineInfoParts = lineInfo.split("\t");

        lineInfoParts[lineInfoParts.length - 1] = lineInfoParts[lineInfoParts.length - 1].replace("\r", "");
        // Every space is removed from the answer column, so "AB CD" becomes "ABCD", and info
        // receives this same stripped answer.
        lineInfoParts[3] = lineInfoParts[3].replace(" ", "");
        answer = lineInfoParts[3];

        lineInfoParts[2] = lineInfoParts[2].replaceAll("\\s+$", "");
        hint = lineInfoParts[2];
        gridSize = 16;

        info = new LevelInfo(
            lineInfoParts[3], lineInfoParts[2], lineInfoParts[4], lineInfoParts[5], lineInfoParts[6]);
    }
    public void shuffleLetters() {
        Random rand = new Random();
        for (int i = 0; i < letters.size(); i++) {
            int j = rand.nextInt(letters.size());
            Character tmp = letters.get(j);
            letters.set(j, letters.get(i));
            letters.set(i, tmp);
        }
    }

    public String getAnswer() {
        return answer;
    }
    public String getHint() {
        return hint;
    }
    public int getGridSize() {
        return gridSize;
    }
    public int getLevelNumber() {
        return levelNumber;
    }
    public ArrayList<Character> getLetters() {
        return letters;
    }
    public Texture getImageTexture() {
        // Builds a new Texture on every call; level 7 reads ImageAvailable/7.png.
        Texture texture = new Texture(Gdx.files.internal("ImageAvailable/" + levelNumber + ".png"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }
}
