/*
 * Keeps a fixed pool of text buttons, created up front, and shows the first count of them. They
 * are laid out row by row with at most columns per row, and each row is centred horizontally on
 * the group origin. A slot counts as empty when its text is blank; both searches look only at
 * shown slots, and findSlotFor also matches the current level's letters at the same index. count
 * starts at zero, so setCount must run before layout or searches have any effect.
 */
package app.puzzle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import app.screen.GameScreen;
import app.ui.util.WidgetFactory;

import java.util.ArrayList;

public class ItemGrid extends Group{
	public int columns;
	public float cellWidth;
	public float cellHeight;
	public float spacingX;
	public float spacingY;
	
	/**
	 * Number of shown items; setCount attaches items below it and detaches the rest.
	 */
	public int count;
	
	public TextButton.TextButtonStyle style;
	public ArrayList<TextButton> items;
	
	public ItemGrid(int itemsCount, float cellWidth, float cellHeight, float spacingX, float spacingY, int maxCols, TextButton.TextButtonStyle style){
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.spacingX = spacingX;
		this.spacingY = spacingY;
		this.columns = maxCols;
		this.style = style;
		
		createItems(itemsCount);
	}
	
	public void resetLabels(){
		for (TextButton item : items)
			item.setText("");
	}
	
	public void createItems(int itemsCount){
		items = new ArrayList<TextButton>();
		for (int i = 0; i < itemsCount; ++i){
			TextButton itemButton = WidgetFactory.createSizedTextButton(i + "", 2.5f,
					Color.NAVY, style, 0,0, cellWidth, cellHeight);
			items.add(itemButton);
		}
	}
	
	public int getColumn(TextButton item, int row){
		// Subtracts half the row size (integer division) from the position within the row. With 5
		// columns and a full row, positions 0 to 4 give -2 to 2; a row of 4 gives -2 to 1, which
		// placeItem then shifts by half a spacing.
		return items.indexOf(item) % columns - itemsInRow(row) / 2;
	}
	
	public int itemsInRow(int row){
		// Fewer items than one row means the only row holds all of them.
		if (count < columns)
			return count;
		
		// rows counts the full rows; any later row gets the remainder, so 7 items in 5 columns
		// give rows of 5 and 2.
		int rows = count / columns;
		if (row < rows)
			return columns;
		else
			return count - rows * columns;
	}
	
	public int findEmptySlot(){
		for (int i=0; i < count; ++i){
			if (items.get(i).getText().toString().equals("")){
				return i;
			}
		}
		return -1;	
	}
	
	public int findSlotFor(String item){
		for (int i=0; i < count; ++i){
			// A slot matches when the level letter at the same index equals the item and the slot
			// is still blank; the first such slot is returned.
			if (Character.toString(GameScreen.instance.getLevel().getLetters().get(i)).equals(item)){
				if (items.get(i).getText().toString().equals("")){
					return i;
				}
			}
		}
		return -1;
	}
	
	public boolean isOddRow(int row){
		return (itemsInRow(row) % 2) == 1;
	}
	
	public void setItemBackground(Color color){
		for (TextButton item : items)
			item.getStyle().fontColor = color;
	}
	
	public void setCount(int newCount){
		this.count = newCount;
		layoutItems();
		
		for (TextButton item : items){
			if (items.indexOf(item) < newCount)
				addActor(item);
			else
				removeActor(item);
		}
	}
	
	public void placeItem(TextButton item, int row){
		int column = getColumn(item, row);

		// Odd-sized rows have a middle item at column 0, so they need no shift.
		if (isOddRow(row)){
			item.setPosition(column * spacingX - item.getWidth() / 2, row * spacingY - item.getHeight() / 2);
		}else{
			item.setPosition(column * spacingX - item.getWidth() / 2, row * spacingY - item.getHeight() / 2);
			// Even-sized rows move right by half a spacing so their items sit symmetrically about
			// x = 0.
			item.setPosition(item.getX() + spacingX * 0.5f, item.getY());
		}
	}
	
	public void layoutItems(){
		int row = 0;
		int column = 0;
		for (int i = 0; i < count; ++i){
			TextButton item = items.get(i);
			placeItem(item, row);
		
			column++;
			// The column counter wraps after the last column and moves layout to the next row.
			if (column == columns){
				column = 0;
				row++;
			}
		}
	}
	
	public void setLabels(ArrayList<Character> letters){
		for (int i = 0; i < count; ++i){
			items.get(i).setText(letters.get(i).toString());
		}
	}
	
	public ArrayList<TextButton> getItems(){
		return items;
	}
}
