package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class StockIndexItemClickListener implements View.OnClickListener {
    final OptionalStockAdapter host;
    final IndexItem source;
    final String tag;
    StockIndexItemClickListener(OptionalStockAdapter host,IndexItem source,String tag) {
        this.host=host;
        this.source=source;
        this.tag=tag;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Channel item = new Channel();
        item.name = source.name;
        // channelId and fromId both take source.fromId.
        item.channelId = source.fromId;
        item.fromId = source.fromId;
        item.type = source.type;
        item.stockCode = source.code;
        item.market = source.marketCode;
        item.stockType = source.kind;
        // The report goes out before navigation and carries the tag given at construction.
        EventReporter.report(17, 28, tag, item, CommonBusinessModule.getInstance().groupId,
                CommonBusinessModule.getInstance().groupFromId);
        // Passes false here, unlike the true passed for StockItem rows.
        host.openStockDetail(host.context, item, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
