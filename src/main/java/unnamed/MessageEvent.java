package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Event carrying one string message.
 */
public class MessageEvent implements IBaseEvent {
    private String message;

    public MessageEvent(String message){
        this.message = message;
    }

    public String getMessage(){
        return message;
    }
}
