package unnamed;

/**
 * a basic Contract interface that is used to build all kinds of Contract interface for the specific
 * task, which help to build a simple MVP Presenter/View framework.
 */

public interface Contract {

    /**
     * BaseContractPresenter calls setPresenter from its constructor.
     */
    interface View2<T extends Presenter> {
        void setPresenter(T presenter);
    }

    interface Presenter {
        void start();
    }
}
