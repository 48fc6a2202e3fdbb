package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.nano.MessageNano;
import com.wellatro.news.report.protoc.ActionSource;
import com.wellatro.news.report.protoc.Entity;
import com.wellatro.news.report.protoc.UserAction;

import org.junit.Test;

public class ReportMessageTest {

    @Test
    public void actionBuiltForReportSurvivesSerialisation() throws Exception {
        UserAction action = ReportHelper.getInstance().buildAction();
        action.actionMethod = 801;
        action.actionSource = new ActionSource();
        action.actionSource.page = 34;
        action.entity = new Entity();
        action.entity.docId = "doc1";
        action.context = new UserAction.ContextEntry[2];
        action.context[0] = new UserAction.ContextEntry();
        action.context[0].key = "element";
        action.context[0].value = "edit";

        UserAction back = UserAction.parseFrom(MessageNano.toByteArray(action));

        assertEquals(6, back.logVersion);
        assertEquals(action.rawLogId, back.rawLogId);
        assertEquals(801, back.actionMethod);
        assertEquals(34, back.actionSource.page);
        assertEquals("doc1", back.entity.docId);
        // the empty slot ActionReporter leaves for a skipped context value is not written
        assertEquals(1, back.context.length);
        assertEquals("edit", back.context[0].value);
    }

    @Test
    public void rawLogIdsStayUniqueWithinTheProcess() {
        long first = ReportHelper.getInstance().buildAction().rawLogId;
        long second = ReportHelper.getInstance().buildAction().rawLogId;
        assertTrue(second > first);
    }
}
