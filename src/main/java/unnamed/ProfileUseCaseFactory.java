package unnamed;

/**
 * Builds the profile page's loaders over one repository, each working on the io scheduler and
 * answering on the main thread.
 */
public class ProfileUseCaseFactory {
    private static final ActivityRepository repository = new ActivityRepository();

    public static ReportUseCase createReportUseCase() {
        return new ReportUseCase(repository, null, null);
    }

    public static ActivityListUseCase createActivityListUseCase() {
        return new ActivityListUseCase(repository, null, null);
    }

    public static ActivityPresenter createUserInfoUseCase() {
        return new ActivityPresenter(repository, null, null);
    }
}
