/*
 * Message-center list screen: it builds a vertical RecyclerView with a MessageListAdapter tied to
 * the presenter, starts the presenter, and forwards each showMessages result into the adapter.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import java.util.List;

public class MessageListFragment extends ChannelFragment implements
  MessageCenterContract.View2 {

  private RecyclerView recyclerView;
  private MessageListAdapter adapter;
  private MessageCenterContract.Presenter presenter;


  @Override
  public void setPresenter(MessageCenterContract.Presenter presenter) {
    setOnDoneListener(presenter);
  }

  public static MessageListFragment newInstance() {
    MessageListFragment fragment = new MessageListFragment();
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.layout_message_list_fragment,
      container, false);
    // The list and adapter exist before start, so results the presenter delivers at once are not
    // dropped.
    initRecyclerView(root);
    presenter.start();
    return root;
  }

  private void initRecyclerView(View root) {
    recyclerView = (RecyclerView) root.findViewById(R.id.contentView);
    LinearLayoutManager layoutManager = new LinearLayoutManager(root.getContext());
    recyclerView.setLayoutManager(layoutManager);
    adapter = new MessageListAdapter(getActivity(), presenter);
    recyclerView.setAdapter(adapter);
  }

  public void setOnDoneListener(MessageCenterContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public boolean isAlive() {
    // Lets the presenter skip updates once the host activity is gone or finishing.
    return getActivity() != null && !getActivity().isFinishing();
  }


  @Override
  public void showMessages(List<MessageItem> messageList,
    boolean hasMore) {
    // Results arriving before the view is created are ignored, because the adapter is built in
    // onCreateView.
    if (adapter != null) {
      adapter.setMessages(messageList, hasMore);
    }
  }

}
