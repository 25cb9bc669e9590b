package app.puzzle;

import c.b.a.a0.a.e_2;
import c.b.a.a0.a.k.q;
import c.b.a.w.b_2;
import app.screen.GameScreen;
import app.ui.util.WidgetFactory;

import java.util.ArrayList;

public class ItemGrid extends e_2{
	public int columns;
	public float cellWidth;
	public float cellHeight;
	public float spacingX;
	public float spacingY;
	
	public int count;
	
	public q.a_2 style;
	public ArrayList<q> items;
	
	public ItemGrid(int itemsCount, float cellWidth, float cellHeight, float spacingX, float spacingY, int maxCols, q.a_2 style){
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.spacingX = spacingX;
		this.spacingY = spacingY;
		this.columns = maxCols;
		this.style = style;
		
		createItems(itemsCount);
	}
	
	public void resetLabels(){
		for (q qb : items)
			qb.z1("");
	}
	
	public void createItems(int itemsCount){
		items = new ArrayList<q>();
		for (int i = 0; i < itemsCount; ++i){
			q itemButton = WidgetFactory.createSizedTextButton(i + "", 2.5f,
					b_2.h, style, 0,0, cellWidth, cellHeight);
			items.add(itemButton);
		}
	}
	
	public int getColumn(q qb, int row){
		// Column offset from the row centre. For a row of 3 at indices 8 to 10 with 8 columns,
		// this gives -1, 0, 1.
		return items.indexOf(qb) % columns - itemsInRow(row) / 2;
	}
	
	/**
	 * Example with 8 columns and count 11: row 0 has 8 items and row 1 has 3. When count is an
	 * exact multiple, row == rows gives 0, but layoutItems never asks for that row.
	 */
	public int itemsInRow(int row){
		if (count < columns)
			return count;
		
		int rows = count / columns;
		if (row < rows)
			return columns;
		else
			return count - rows * columns;
	}
	
	public int findEmptySlot(){
		for (int i=0; i < count; ++i){
			// An item counts as empty when its label text is "". Only the first count items are
			// searched, and -1 means none.
			if (items.get(i).y1().toString().equals("")){
				return i;
			}
		}
		return -1;	
	}
	
	public int findSlotFor(String item){
		for (int i=0; i < count; ++i){
			// Matches by position in the level's letters, so getLetters() needs at least count
			// entries.
			if (Character.toString(GameScreen.instance.getLevel().getLetters().get(i)).equals(item)){
				if (items.get(i).y1().toString().equals("")){
					return i;
				}
			}
		}
		return -1;
	}
	
	public boolean isOddRow(int row){
		return (itemsInRow(row) % 2) == 1;
	}
	
	public void setItemBackground(b_2 color){
		for (q n : items)
			n.x1().q = color;
	}
	
	/**
	 * Only the first newCount items are positioned and attached; the rest are removed from the
	 * group.
	 */
	public void setCount(int newCount){
		this.count = newCount;
		layoutItems();
		
		for (q n : items){
			if (items.indexOf(n) < newCount)
				w0(n);
			else
				H0(n);
		}
	}
	
	public void placeItem(q qb, int row){
		int column = getColumn(qb, row);

		if (isOddRow(row)){
			// Centres the item on (column * spacingX, row * spacingY).
			qb.h0(column * spacingX - qb.I() / 2, row * spacingY - qb.y() / 2);
		}else{
			qb.h0(column * spacingX - qb.I() / 2, row * spacingY - qb.y() / 2);
			// Even-length rows shift right by half a spacing so they stay centred: offsets -2..1
			// become -1.5..1.5.
			qb.h0(qb.J() + spacingX * 0.5f, qb.L());
		}
	}
	
	public void layoutItems(){
		int row = 0;
		int column = 0;
		for (int i = 0; i < count; ++i){
			q qb = items.get(i);
			placeItem(qb, row);
		
			column++;
			if (column == columns){
				column = 0;
				row++;
			}
		}
	}
	
	public void setLabels(ArrayList<Character> letters){
		// letters must hold at least count entries.
		for (int i = 0; i < count; ++i){
			items.get(i).z1(letters.get(i).toString());
		}
	}
	
	public ArrayList<q> getItems(){
		return items;
	}
}
