/*
 * Runs at startup to choose between refreshing a stored school and adopting the server's current
 * organization. All loading is left to CurrentSchoolUseCase.
 */
package school

/**
 * Sets up the organization the app opens with: when no school is chosen yet, the server's current
 * organization becomes the current school; otherwise the chosen school is loaded again.
 */
class InitOrganizationUseCase(
    private val api: SchoolsApi,
    private val currentSchoolUseCase: CurrentSchoolUseCase,
    private val preferences: preferences.SharedPreferencesManager,
) {
    suspend operator fun invoke() {
        if (preferences.getLong(CurrentSchoolUseCase.CURRENT_SCHOOL_KEY, 0L) > 0L) {
            currentSchoolUseCase.refreshSchool()
            return
        }
        val response = api.getCurrentOrganization()
        val organization = response.body()
        // A failed or empty organization answer is ignored, which leaves no school chosen.
        // selectSchool can still throw HttpException from the school fetch.
        if (response.isSuccessful && organization != null) {
            currentSchoolUseCase.selectSchool(organization.id)
        }
    }
}
