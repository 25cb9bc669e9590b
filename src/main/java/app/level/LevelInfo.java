/*
 * Plain holder for the five text columns of one level row, which Level fills with the answer, the
 * hint and the next three fields.
 */
package app.level;

public class LevelInfo
{
    public String answer;
    public String hint;
    public String category;
    public String difficulty;
    public String notes;

    public LevelInfo(String answer, String hint, String category, String difficulty, String notes) {
        this.answer = answer;
        this.hint = hint;
        this.category = category;
        this.difficulty = difficulty;
        this.notes = notes;
    }
}
