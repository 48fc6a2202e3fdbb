/*
 * Event carrying a public int value.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class ValueEvent implements IBaseEvent {

	public int value = 0;
	
	public ValueEvent(int value){
		this.value = value;
	}
}
