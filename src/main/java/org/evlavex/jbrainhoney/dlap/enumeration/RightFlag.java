package org.evlavex.jbrainhoney.dlap.enumeration;

import java.util.EnumSet;

/**
 * Enumerator of the possible values of the RightFlag interface.
 *
 * <p>
 * <ul>
 * <li>OWNER (-1) - OWNER.</li>
 * <li>NONE (0) - NONE.</li>
 * <li>PARTICIPATE (1) - PARTICIPATE.</li>
 * <li>CREATEDOMAIN (16) - CREATEDOMAIN.</li>
 * <li>READDOMAIN (32) - READDOMAIN.</li>
 * <li>UPDATEDOMAIN (64) - UPDATEDOMAIN.</li>
 * <li>DELETEDOMAIN (128) - DELETEDOMAIN.</li>
 * <li>CREATEUSER (256) - CREATEUSER.</li>
 * <li>READUSER (512) - READUSER.</li>
 * <li>UPDATEUSER (1,024) - UPDATEUSER.</li>
 * <li>DELETEUSER (2,048) - DELETEUSER.</li>
 * <li>CREATECOURSE (65,536) - CREATECOURSE.</li>
 * <li>READCOURSE (131,072) - READCOURSE.</li>
 * <li>UPDATECOURSE (262,144) - UPDATECOURSE.</li>
 * <li>DELETECOURSE (524,288) - DELETECOURSE.</li>
 * <li>CREATESECTION (1,048,576) - CREATESECTION.</li>
 * <li>READSECTION (2,097,152) - READSECTION.</li>
 * <li>UPDATESECTION (4,194,304) - UPDATESECTION.</li>
 * <li>DELETESECTION (8,388,608) - DELETESECTION.</li>
 * <li>GRADEASSIGNMENT (16,777,216) - GRADEASSIGNMENT.</li>
 * <li>GRADEFORUM (33,554,432) - GRADEFORUM.</li>
 * <li>GRADEEXAM (67,108,864) - GRADEEXAM.</li>
 * <li>SETUPGRADEBOOK (134,217,728) - SETUPGRADEBOOK.</li>
 * <li>CONTROLDOMAIN (268,435,456) - CONTROLDOMAIN.</li>
 * <li>CONTROLCOURSE (536,870,912) - CONTROLCOURSE.</li>
 * <li>CONTROLSECTION (1,073,741,824) - CONTROLSECTION.</li>
 * <li>READGRADEBOOK (2,147,483,648) - READGRADEBOOK.</li>
 * <li>REPORTDOMAIN (4,294,967,296) - REPORTDOMAIN.</li>
 * <li>REPORTCOURSE (8,589,934,592) - REPORTCOURSE.</li>
 * <li>REPORTSECTION (17,179,869,184) - REPORTSECTION.</li>
 * <li>POSTDOMAINANNOUNCEMENTS (34,359,738,368) - POSTDOMAINANNOUNCEMENTS.</li>
 * <li>PROXY (68,719,476,736) - PROXY.</li>
 * <li>REPORTUSER (274,877,906,944) - REPORTUSER.</li>
 * <li>SUBMITFINALGRADE (549,755,813,888) - SUBMITFINALGRADE.</li>
 * </ul>
 * </p>
 */
public enum RightFlag implements BitwiseValueEnumeration {
  /**
   * Owner (-1) - OWNER.
   */
  OWNER(-1L),
  /**
   * None (0) - NONE.
   */
  NONE(0L),
  /**
   * Participate (1) - PARTICIPATE.
   */
  PARTICIPATE(0x0001L),
  /**
   * CreateDomain (16) - CREATEDOMAIN.
   */
  CREATEDOMAIN(0x0010L),
  /**
   * ReadDomain (32) - READDOMAIN.
   */
  READDOMAIN(0x0020L),
  /**
   * UpdateDomain (64) - UPDATEDOMAIN.
   */
  UPDATEDOMAIN(0x0040L),
  /**
   * DeleteDomain (128) - DELETEDOMAIN.
   */
  DELETEDOMAIN(0x0080L),
  /**
   * CreateUser (256) - CREATEUSER.
   */
  CREATEUSER(0x0100L),
  /**
   * ReadUser (512) - READUSER.
   */
  READUSER(0x0200L),
  /**
   * UpdateUser (1,024) - UPDATEUSER.
   */
  UPDATEUSER(0x0400L),
  /**
   * DeleteUser (2,048) - DELETEUSER.
   */
  DELETEUSER(0x0800L),
  /**
   * CreateCourse (65,536) - CREATECOURSE.
   */
  CREATECOURSE(0x00010000L),
  /**
   * ReadCourse (131,072) - READCOURSE.
   */
  READCOURSE(0x00020000L),
  /**
   * UpdateCourse (262,144) - UPDATECOURSE.
   */
  UPDATECOURSE(0x00040000L),
  /**
   * DeleteCourse (524,288) - DELETECOURSE.
   */
  DELETECOURSE(0x00080000L),
  /**
   * CreateSection (1,048,576) - CREATESECTION.
   */
  CREATESECTION(0x00100000L),
  /**
   * ReadSection (2,097,152) - READSECTION.
   */
  READSECTION(0x00200000L),
  /**
   * UpdateSection (4,194,304) - UPDATESECTION.
   */
  UPDATESECTION(0x00400000L),
  /**
   * DeleteSection (8,388,608) - DELETESECTION.
   */
  DELETESECTION(0x00800000L),
  /**
   * GradeAssignment (16,777,216) - GRADEASSIGNMENT.
   */
  GRADEASSIGNMENT(0x01000000L),
  /**
   * GradeForum (33,554,432) - GRADEFORUM.
   */
  GRADEFORUM(0x02000000L),
  /**
   * GradeExam (67,108,864) - GRADEEXAM.
   */
  GRADEEXAM(0x04000000L),
  /**
   * SetupGradeBook (134,217,728) - SETUPGRADEBOOK.
   */
  SETUPGRADEBOOK(0x08000000L),
  /**
   * ControlDomain (268,435,456) - CONTROLDOMAIN.
   */
  CONTROLDOMAIN(0x10000000L),
  /**
   * ControlCourse (536,870,912) - CONTROLCOURSE.
   */
  CONTROLCOURSE(0x20000000L),
  /**
   * ControlSection (1,073,741,824) - CONTROLSECTION.
   */
  CONTROLSECTION(0x40000000L),
  /**
   * ReadGradeBook (2,147,483,648) - READGRADEBOOK.
   */
  READGRADEBOOK(0x80000000L),
  /**
   * ReportDomain (4,294,967,296) - REPORTDOMAIN.
   */
  REPORTDOMAIN(0x100000000L),
  /**
   * ReportCourse (8,589,934,592) - REPORTCOURSE.
   */
  REPORTCOURSE(0x200000000L),
  /**
   * ReportSection (17,179,869,184) - REPORTSECTION.
   */
  REPORTSECTION(0x400000000L),
  /**
   * PostDomainAnnouncements (34,359,738,368) - POSTDOMAINANNOUNCEMENTS.
   */
  POSTDOMAINANNOUNCEMENTS(0x800000000L),
  /**
   * Proxy (68,719,476,736) - PROXY.
   */
  PROXY(0x1000000000L),
  /**
   * ReportUser (274,877,906,944) - REPORTUSER.
   */
  REPORTUSER(0x4000000000L),
  /**
   * SubmitFinalGrade (549,755,813,888) - SUBMITFINALGRADE.
   */
  SUBMITFINALGRADE(0x8000000000L);

  /**
   * The enumerated value of the RightFlag interface.
   */
  private final Long value;

  /**
   * Creates a new instance of the RightFlag enumeration with the specified enumerated value.
   *
   * @param value
   *          The enumerated value of the RightFlag interface.
   */
  RightFlag(final Long value) {
    // Values above 0x7FFFFFFF need a long. READGRADEBOOK is 0x80000000 = 2^31 = 2,147,483,648,
    // which as an int literal would be negative. The highest, SUBMITFINALGRADE, is 0x8000000000 =
    // 2^39. OWNER is -1, which in two's complement has all 64 bits set, so it covers every right
    // bit, both the defined ones and those no constant uses (bits 1 to 3, 12 to 15, and 37).
    this.value = value;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Long getValue() {
    // Every constant is built from a non-null literal, so this never returns null; bit tests unbox
    // it to a long.
    return this.value;
  }

  /**
   * Gets an instance of the RightFlag enumeration that matches the associated enumeration value.
   *
   * @param value
   *          An enumeration value of the RightFlag interface.
   * @return An instance of the RightFlag enumeration that matches the associated enumeration value.
   * @throws IllegalArgumentException
   *           Thrown if the specified value is null.
   * @throws IllegalArgumentException
   *           Thrown if the specified value cannot be matched to an instance of the RightFlag interface.
   */
  public static RightFlag valueOfValue(final Long value) throws IllegalArgumentException {
    // Null is refused up front with its own message instead of being reported as a failed match.
    if (value == null) {
      throw new IllegalArgumentException("Expected value to not be null.");
    }

    RightFlag enumeration = null;
    for (final RightFlag element : EnumSet.allOf(RightFlag.class)) {
      // Only exact equality matches. OWNER resolves only from -1 and NONE only from 0. A combined
      // mask such as READDOMAIN | READUSER = 0x20 + 0x200 = 544 matches nothing and throws below,
      // so a rights mask must be tested bit by bit rather than looked up whole. Long.equals also
      // needs the argument boxed as a Long, which the parameter type enforces.
      if ((element.getValue() != null) && element.getValue().equals(value)) {
        enumeration = element;

        break;
      }
    }

    // An unknown or combined value is reported by exception; this method never returns null.
    if (enumeration == null) {
      throw new IllegalArgumentException("Expected value match.");
    }

    return enumeration;
  }
}
