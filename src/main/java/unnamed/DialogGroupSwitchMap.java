/*
 * Maps each ChooseInterestForChannelDialog.GroupType ordinal to a case number, so a switch can
 * branch on group type by array lookup: DEFAULT_GROUP gives 1, INTEREST gives 2, any other
 * constant 0.
 */
package unnamed;

import com.wellatro.news.interest.ChooseInterestForChannelDialog;

public class DialogGroupSwitchMap
{

    public DialogGroupSwitchMap()
    {
    }

    public static final int $SwitchMap$com$wellatro$news$interest$ChooseInterestForChannelDialog$Tab[];

    static 
    {
        $SwitchMap$com$wellatro$news$interest$ChooseInterestForChannelDialog$Tab = new int[ChooseInterestForChannelDialog.GroupType.values().length];
        try
        {
            $SwitchMap$com$wellatro$news$interest$ChooseInterestForChannelDialog$Tab[ChooseInterestForChannelDialog.GroupType.DEFAULT_GROUP.ordinal()] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        // Each assignment has its own catch, so a constant absent at run time is skipped, leaving
        // its slot at 0 without stopping the rest.
        try
        {
            $SwitchMap$com$wellatro$news$interest$ChooseInterestForChannelDialog$Tab[ChooseInterestForChannelDialog.GroupType.INTEREST.ordinal()] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror1) { }
    }
}
